/*
 * Adapts one DownloadActionView to a single-argument callback whose behaviour is fixed by kind.
 * Kinds 0 and 1 advance the view's action, kind 2 animates its progress ring, and any other kind
 * treats the argument as a possibly null Exception. A non-null exception prints its message and
 * resets to DOWNLOAD, while null sets PLAY.
 */
package slideshow.download

class DownloadStateCallback(val owner: DownloadActionView, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                owner.advanceAction()
            }
            1 -> {
                owner.advanceAction()
            }
            2 -> {
                // p1 must be a Number here; any other value, including null, throws.
                val floatValue = (p1 as Number).toFloat()
                val progressRing = owner.binding.progressRing
                progressRing.setProgressWithAnimation(floatValue)
            }
            else -> {
                // A non-Exception argument makes this cast throw; a null argument is accepted and
                // selects PLAY.
                val fun_ = p1 as Exception?
                if (fun_ != null) {
                    val msg = fun_.localizedMessage
                    println(msg)
                    owner.applyAction(DownloadAction.DOWNLOAD)
                } else owner.applyAction(DownloadAction.PLAY)
            }
        }
    }
}
