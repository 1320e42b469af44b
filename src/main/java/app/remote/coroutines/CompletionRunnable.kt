package app.remote.coroutines

import app.runnables.ViewSetupRunnable

/**
 * Runs the wrapped completion; every kind runs it the same way.
 */
internal class CompletionRunnable(
    private val completion: ViewSetupRunnable,
    private val kind: Int
) : Runnable {
    /**
     * Each call runs the completion exactly once, whatever value kind holds.
     */
    override fun run() {
        when (kind) {
            0 -> completion.run()
            else -> completion.run()
        }
    }
}
