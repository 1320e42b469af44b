package options

/** An options list that runs the action picked while it was closing. */
class OptionsDialog {
    var pending: Runnable? = null

    companion object {
        /** Runs and clears the pending action. */
        fun runPending(dialog: OptionsDialog) {
            val action = dialog.pending ?: return
            dialog.pending = null
            action.run()
        }
    }
}
