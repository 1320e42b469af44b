/*
 * Holds one DownloadAction per view and shows it either as flipper child 0 or as an icon loaded
 * with Glide into actionIV. applyAction stores the action's id in actionIV's tag and picks what to
 * display. currAction and advanceAction read that tag back through DownloadAction.fromValue, so
 * the tag is the only record of the current action. advanceAction toggles PLAY with PAUSE and
 * DOWNLOAD with CANCEL_DOWNLOAD, then reports the action that was current before the switch to
 * onActionClick. binding must be assigned before any of these members are used.
 */
package slideshow.download

import databinding.DownloadActionBinding

import android.content.Context
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.bravovik.remoteforvizio.R
import com.bumptech.glide.Glide

class DownloadActionView(context: Context) : ConstraintLayout(context) {
    /**
     * Derived from the tag each time it is read, and the setter discards its argument, so only
     * applyAction changes it; it is null when the tag is unset, is not an Int, or fromValue finds
     * no match.
     */
    var currAction: DownloadAction?
        get() {
            val t = binding.actionIV.tag
            val a = t as? Int
            return a?.let {
                DownloadAction.fromValue(it)
            }
        }
        set(value) {}

    /**
     * Being lateinit, any read before assignment throws UninitializedPropertyAccessException, and
     * every method here reads it.
     */
    lateinit var binding: DownloadActionBinding
    var onActionClick: ((DownloadActionView, DownloadAction) -> Unit)? = null

    // Switches to the action that follows the current one and reports the current one.
    fun advanceAction() {
        // Returns without calling onActionClick when no valid action is stored; for example, with
        // PLAY stored, the pause icon is shown and the callback receives PLAY.
        val t = binding.actionIV.tag ?: return
        val value = (t as? Int) ?: return
        val current = DownloadAction.fromValue(value) ?: return
        val next: DownloadAction
        val i = current
        when (i) {
            DownloadAction.CANCEL_DOWNLOAD -> {
                next = DownloadAction.DOWNLOAD
            }
            DownloadAction.PLAY -> {
                next = DownloadAction.PAUSE
            }
            DownloadAction.PAUSE -> {
                next = DownloadAction.PLAY
            }
            DownloadAction.DOWNLOAD -> {
                next = DownloadAction.CANCEL_DOWNLOAD
            }
        }
        // The new action is applied before the callback runs, so currAction already returns the
        // new action while the callback's argument is the old one.
        applyAction(next)
        val action = onActionClick
        action?.invoke(this, current)
    }

    lateinit var onStopDownloadClick: View.OnTouchListener

    fun showIcon(iconRes: Int) {
        // Child 1 is selected first so the icon side is visible before Glide loads into it.
        binding.actionFlipper.displayedChild = 1
        Glide.with(binding.actionIV).load(iconRes).into(binding.actionIV)
    }

    fun applyAction(value: DownloadAction) {
        binding.actionIV.tag = value.id
        when (value) {
            DownloadAction.CANCEL_DOWNLOAD -> {
                // No icon is loaded here, so the last icon stays in actionIV but is hidden while
                // child 0 is displayed.
                binding.actionFlipper.displayedChild = 0
            }
            DownloadAction.PLAY -> {
                showIcon(R.drawable.ic_play)
            }
            DownloadAction.PAUSE -> {
                showIcon(R.drawable.ic_pause)
            }
            DownloadAction.DOWNLOAD -> {
                showIcon(R.drawable.ic_download)
            }
        }
    }

    fun setProgressVisible(visible: Boolean) {
        if (visible) {
            binding.progressGroup.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the group's space in the layout, so neighbouring
            // views do not shift.
            binding.progressGroup.visibility = View.INVISIBLE
        }
    }
}
