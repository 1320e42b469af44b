/*
 * Runs one UI step on ConnectionActivity, chosen by the integer action, so a single Runnable type
 * can be handed around for each stage of the connect animation. Every branch first checks that the
 * activity is not destroyed, because Glide refuses loads for a destroyed activity and the views
 * would be gone. Actions 0 to 4 only change images and texts. Any other value moves the view model
 * into PREPARE_TO_CONNECT, which starts the connect flow.
 */
package app.connect

import androidx.lifecycle.lifecycleScope
import animations.fadeIn
import com.bumptech.glide.Glide
import com.bravovik.remoteforvizio.R
import com.bravovik.remoteforvizio.connect.ConnectionActivity
import kotlinx.coroutines.launch

class ConnectActivityRunnable(val activity: ConnectionActivity, val action: Int) : Runnable {

    override fun run() {
        when (action) {
            // Action 0 loads the success animation into the ring view, sets the connected title
            // and fades the ring in.
            0 -> {
                if (activity.isDestroyed.not()) {
                    Glide.with(activity).load(R.drawable.ic_anim_connect_success).into(activity.binding.ringIV)
                    activity.binding.titleTv.setText(R.string.connected)
                    activity.binding.ringIV.fadeIn()
                }
            }

            // Action 1 swaps the main image to the remote animation and updates the description
            // and hint texts, passing null as setDescription's second argument.
            1 -> {
                if (activity.isDestroyed.not()) {
                    Glide.with(activity).load(R.drawable.anim_connect_remote).into(activity.binding.iv)
                    activity.setDescription(activity.getString(R.string.connect_remote_description), null)
                    activity.binding.subtitleTv.setText(R.string.connect_remote_hint)
                }
            }

            2 -> {

                if (activity.isDestroyed.not()) {
                    // lifecycleScope cancels this coroutine when the activity is destroyed, so the
                    // animation cannot outlive the screen.
                    activity.lifecycleScope.launch {
                        playConnectAnimation(activity)
                    }
                }

            }

            // Action 3 shows the wake-up animation in the main image.
            3 -> {
                if (activity.isDestroyed.not()) {
                    Glide
                        .with(activity)
                        .load(R.drawable.ic_anim_connect_wake_up)
                        .into(activity.binding.iv)
                }
            }

            // Action 4 shows the connecting animation in the main image.
            4 -> {
                if (activity.isDestroyed.not()) {
                    Glide
                        .with(activity)
                        .load(R.drawable.ic_anim_connect_connecting)
                        .into(activity.binding.iv)
                }
            }

            else -> {

                if (activity.isDestroyed.not()) {
                    // ConnectClickHandler passes 5 here. The status setter in ConnectViewModel
                    // reacts to the change and starts the connect sequence.
                    activity.connectViewModel.status = ConnectionState.PREPARE_TO_CONNECT
                }
            }
        }
    }
}
