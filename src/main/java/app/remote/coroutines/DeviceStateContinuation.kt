package app.remote.coroutines

import requests.DeviceStateRequest

/**
 * Hands the device-state request to the owner's interactor.
 */
internal suspend fun deviceStateContinuation(
    owner: DeviceFragment,
    request: DeviceStateRequest
) {
    // Runs on the caller's dispatcher; this function switches to no other.
    owner.interactor.fetchDevice(request)
}
