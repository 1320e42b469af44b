package com.bravovik.remoteforvizio.adapters.smart.devices.saveddevices

import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice

/** A TV the user saved, with the nickname and avatar given to it. */
open class SavedContactableDevice(val id: String, ip: String, name: String?) : ContactableDevice(ip, name) {
    var nickname: String? = null
    var avatarName: String? = null
}
