package actions

import android.view.View
import app.ui.dialogs.NicknameDialog
import app.ui.dialogs.NicknameSaveContinuation
import app.ui.dialogs.QuickInputDialog
import com.bravovik.remoteforvizio.topstrip.top.TopStripView
import databinding.NicknameBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import strip.ui.PlaceholderStripItem

/**
 * What a touch on a button does; [kind] picks which: 0, the top strip's edit button, starts its edit
 * mode; 1, a close badge, removes the badge's item; 16 and 17, the dialogs' buttons.
 */
class TouchAction(private val owner: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (owner as TopStripView).enterEditMode()
            1 -> {
                val strip = owner as TopStripView
                // The badge's cell is tagged with its position; the items after it move up and an
                // empty slot fills the end.
                val position = (strip.closeTouchListener.touchedView?.parent as? View)?.tag as? Int ?: return
                strip.listAdapter.items.removeAt(position)
                strip.listAdapter.items.add(PlaceholderStripItem())
                // View types are positions, so the rows are built anew rather than rebound.
                strip.binding.itemsRV.adapter = strip.listAdapter
            }
            16 -> (owner as QuickInputDialog).let {
                it.userOnDoneClick?.invoke(it.text)
                it.dismiss()
            }
            17 -> (owner as NicknameDialog).let {
                val nickname = (it.binding as NicknameBinding).deviceNicknameTv.text.toString()
                it.callback?.scope?.launch(Dispatchers.IO) { NicknameSaveContinuation(it, nickname).save() }
            }
        }
    }
}
