/*
 * One back-press callback type serves several screens: kind picks both the owner's type and the
 * back behaviour. The owner is cast without a check, so a kind that does not match the owner's
 * type throws ClassCastException. The callback is created enabled. While it stays registered, it
 * consumes every back press even when a branch does nothing.
 */
package app.connect

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.frames.FrameFragment
import app.navigation.BackNavigator
import app.pages.PagedScreen
import app.remote.RemoteActivity
import app.styles.TextStyler
import app.views.RunnableView
import com.bravovik.remoteforvizio.connect.ConnectionActivity
import com.bravovik.remoteforvizio.instructionsnew.InstructionsActivityNew
import com.bravovik.remoteforvizio.manualconnection.ManualConnectionActivity
import com.bravovik.remoteforvizio.remoteselect.RemoteSelectActivity
import com.bravovik.remoteforvizio.settings.SettingsActivity
import com.bravovik.remoteforvizio.topbar.TopBarView

class ConnectBackPressedCallback(val owner: Any, val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            0 -> {
                (owner as ConnectionActivity).handleBack()
            }

            // Fullscreen playback is left first; only outside fullscreen, or without a player,
            // does back finish the activity.
            1 -> {
                (owner as InstructionsActivityNew).run {
                    if (player != null && isFullscreen) {
                        player!!.toggleFullscreen()
                    } else {
                        finish()
                    }
                }
            }

            2 -> {
                (owner as ManualConnectionActivity).run {
                    // In fullscreen, back only forces sensor portrait and refreshes the options
                    // menu, keeping the activity open.
                    if (isFullscreen) {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                        invalidateOptionsMenu()
                    } else {
                        // An open RunnableView tagged 3035 is closed first; if the layout has no
                        // such view, the activity finishes.
                        binding.root.findViewWithTag<RunnableView>(3035)?.let {
                            it.close(true)
                        } ?: finish()

                    }
                }
            }

            3 -> {
                (owner as RemoteActivity).run {

                    // Back is swallowed while createFloatingView returns non-null. Otherwise
                    // TextStyler.handleBack gets the next chance to handle it.
                    if ((viewBinding().topBar as TopBarView).createFloatingView() == null) {
                        if (TextStyler.handleBack(owner, viewBinding().root).not()) {
                            currentRemote()?.let { remote ->
                                if (remote.isReady() && canLeave()) {
                                    val intent2 = Intent(owner, RemoteSelectActivity::class.java)
                                    // CLEAR_TOP with SINGLE_TOP reuses an existing
                                    // RemoteSelectActivity in the task and removes the activities
                                    // above it instead of stacking a new copy.
                                    intent2.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    startActivity(intent2)
                                    finish()
                                }
                            }
                        }
                    }
                }
            }

            4 -> {
                (owner as BackNavigator).navigateBack()
            }

            5 -> {
                (owner as PagedScreen).run {
                    // An open page may veto closing through canClose; without a page the screen
                    // closes directly.
                    page?.let {
                        if (it.canClose())
                            close()
                    } ?: close()
                }

            }

            6 -> {
                (owner as FrameFragment).run {
                    // The current overlay is closed before anything else. With no overlay, the
                    // host activity's back stack is popped, and nothing happens if the fragment
                    // has no activity.
                    overlays.current()?.let {
                        it.close()
                    } ?: activity?.supportFragmentManager?.popBackStack()
                }

            }

            else -> {
                ((owner as SettingsActivity).binding.root.findViewWithTag<View>(3035) as? RunnableView)?.let {
                    // Settings first closes a RunnableView tagged 3035, matching the
                    // manual-connection screen.
                    it.close()
                } ?: run {
                    // The callback is disabled while back is re-dispatched so the dispatcher skips
                    // it and falls through to the next handler or the default finish. It is
                    // re-enabled afterwards so later presses are intercepted again; without this,
                    // the dispatch would call back into this method.
                    isEnabled = false
                    (owner as SettingsActivity).onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        }
    }
}
