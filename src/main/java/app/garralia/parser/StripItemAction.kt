package app.garralia.parser

/** The end of a floating list's fade-in; [kind] 1: the list may be toggled again. */
class StripItemAction(private val handler: DeviceController, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) handler.canShow = true
    }
}
