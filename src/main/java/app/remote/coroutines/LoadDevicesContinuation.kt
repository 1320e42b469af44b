package app.remote.coroutines

/**
 * Asks the owner's interactor to load the devices.
 */
internal suspend fun loadDevicesContinuation(owner: DeviceFragment) {
    // Screen init launches this on IO; no dispatcher switch happens here.
    owner.interactor.loadDevices()
}
