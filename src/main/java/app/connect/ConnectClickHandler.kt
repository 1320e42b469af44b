/*
 * Click listener chosen by action. Action 0 always navigates back, and action 1 goes back unless
 * the UI state is Disabled. Any other value restarts the connect animation.
 */
package app.connect

import android.view.View
import animations.fadeIn
import app.text.TextFormatter
import app.uistate.ConnectUiState
import com.bravovik.remoteforvizio.connect.ConnectionActivity

class ConnectClickHandler(val activity: ConnectionActivity, val action: Int) : (View) -> Unit {

    override fun invoke(it: View) {
        when (action) {
            0 -> activity.handleBack()
            1 -> {

                // While the state is Disabled the click is only logged.
                if (activity.connectViewModel.state.value is ConnectUiState.Disabled)
                    println("Currently disabled!")
                    else
                activity.handleBack()
            }
            else -> {
                // Resets the flipper to its first child and fades in the status text, then hands
                // runnables 4 and 5 to TextFormatter.playAnimation; runnable 5 is the one that
                // sets PREPARE_TO_CONNECT.
                activity.binding.flipper.displayedChild = 0
                activity.binding.statusTv.fadeIn()
                TextFormatter.playAnimation(activity.binding.iv, ConnectActivityRunnable(activity, 4), ConnectActivityRunnable(activity, 5))
            }
        }
    }
}
