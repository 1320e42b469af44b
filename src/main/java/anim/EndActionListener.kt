package anim

/** Runs [onEnd] when an animation ends. */
class EndActionListener(val onEnd: () -> Unit, val kind: Int) : Runnable {
    override fun run() = onEnd()
}
