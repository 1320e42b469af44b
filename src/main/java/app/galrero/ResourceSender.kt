package app.galrero

import app.devices.smart.RemoteViewModel

/**
 * The remote's sleep-timer handler.
 */
class ResourceSender(private val viewModel: RemoteViewModel)
