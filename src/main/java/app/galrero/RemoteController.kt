package app.galrero

import app.devices.smart.RemoteViewModel

/**
 * The remote's power handler; the power-mode commands run through RemoteViewModel.repository.
 */
class RemoteController(private val viewModel: RemoteViewModel)
