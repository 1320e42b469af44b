package app.devices.smart

/**
 * The remote's text sender: each character goes to the TV as a key (DeviceService.sendKey sends
 * single characters by their code).
 */
class CommandSender(private val viewModel: RemoteViewModel, kind: Int) {
    suspend fun send(key: String, callback: (Any?) -> Unit) {
        val context = viewModel.context ?: return
        viewModel.sendKey(context, key, callback)
    }
}
