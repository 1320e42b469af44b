package floating

import com.bravovik.remoteforvizio.topbar.TopBarView

/** The screen that hosts a TopBarView (its callback). */
interface TopBarCallback

/** The top bar's touch actions: 0 done, 3 the features selector; the code gives info (1) and mic (2) no action. */
class HostAction(private val view: TopBarView, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> view.hideContent()
            3 -> view.getBinding().settingsBtn.performClick()
        }
    }
}
