package com.bravovik.remoteforvizio

import android.app.Application
import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice
import com.bravovik.remoteforvizio.adapters.smart.devices.saveddevices.SavedContactableDevice

/**
 * The application. Its companion holds the app-wide state the screens share: the remote in use and
 * the modules that the features read.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        /** The update types the configuration announces; the top bar's red dots follow them. */
        var updatesConfig: updates.UpdatesConfig? = null

        lateinit var instance: App

        /** The remote in use (a RemoteViewModel while a smart TV is connected). */
        var currentRemote: Any? = null

        /** The services the strip reads: the remote in use, which is also its NetworkProvider. */
        val services: Any?
            get() = currentRemote

        /** The TV the remote's commands go to. */
        var connectedDevice: ContactableDevice? = null

        /** The remote's feature modules (voice commands, cast, help text). */
        var remoteModule: Any? = null

        /** The connected TV under the name the remote screen uses. */
        var currentDevice: ContactableDevice?
            get() = connectedDevice
            set(value) {
                connectedDevice = value
            }

        /** The connected TV when it is a saved one; the nickname dialogs show its nickname. */
        val selectedDevice: SavedContactableDevice?
            get() = connectedDevice as? SavedContactableDevice
    }
}
