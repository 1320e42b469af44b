package com.bravovik.remoteforvizio.adapters.smart.devices.saveddevices

import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice

/**
 * A TV the user has kept, with the nickname and avatar given to it.
 */
class SavedContactableDevice(val id: String, ip: String, name: String? = null) : ContactableDevice(ip, name) {
    var nickname: String? = null
    var avatarName: String? = null
}
