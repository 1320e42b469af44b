package floating

import com.bravovik.remoteforvizio.topbar.TopBarView
import smartcontainer.SavedDeviceDialogHost

/** The screen that hosts a TopBarView (its callback). */
interface TopBarCallback

/** The top bar's touch actions: 0 done, 1 info (the host's saved-device dialog), 3 the features selector; the code gives mic (2) no action. */
class HostAction(private val view: TopBarView, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> view.hideContent()
            1 -> (view.callback as? SavedDeviceDialogHost)?.showSavedDeviceDialog()
            3 -> view.getBinding().settingsBtn.performClick()
        }
    }
}
