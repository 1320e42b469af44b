/*
 * Chooses the pro-key message for the current state, stores its string resource id in the shared
 * int reference, then launches a main-thread coroutine on the activity's lifecycle scope that
 * shows that message over the layout.
 */
package device.info

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.devices.smart.RemoteViewModel
import com.bravovik.remoteforvizio.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CheckStateCoroutine(
    private val session: RemoteViewModel?,
    private val resultRef: Ref.IntRef,
    private val activity: AppCompatActivity,
    private val layout: ConstraintLayout,
) {
    suspend operator fun invoke() {
        // No session and quick start off both give the dotted string; only quick start on picks
        // the other one.
        if (session == null) {
            resultRef.element = R.string.str_pro_key_needed_with_dot
        } else {
            if (session.repository.isQuickStartEnabled()) {
                resultRef.element = R.string.str_pro_key_needed
            } else {
                resultRef.element = R.string.str_pro_key_needed_with_dot
            }
        }
        activity.lifecycleScope.launch(Dispatchers.Main) {
            ShowMessageCoroutine(activity, resultRef, layout).invoke()
        }
    }
}
