package com.bravovik.remoteforvizio.adapters.smart.devices.saveddevices

/** A TV the user saved, with the nickname and avatar given to it. */
open class SavedContactableDevice {
    var nickname: String? = null
    var avatarName: String? = null
}
