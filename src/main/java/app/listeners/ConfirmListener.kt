package app.listeners

/** Hears the OK of a confirm dialog. */
fun interface ConfirmListener {
    fun onConfirm()
}
