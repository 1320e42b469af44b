/*
 * A dialog for editing a saved device's nickname and avatar, backed by the NicknameBinding layout
 * and an AvatarAdapter that is given this dialog as its StripViewHolder listener. applySelection
 * hands a picked InputEntry to AvatarSyncContinuation, which reads the device field. So device
 * must be set before a selection arrives, and onClose clears it again. show first posts a
 * DispatchingRunnable on the avatar list, so that runnable runs on a later main-thread turn, after
 * super.show.
 */
package app.ui.dialogs

import actions.TouchAction
import utils.TextFormatter
import touch.TouchListener
import databinding.NicknameBinding
import app.runnables.DispatchingRunnable
import base.BaseDialog
import models.InputEntry
import watchers.InputTextWatcher
import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforvizio.adapters.smart.devices.saveddevices.SavedContactableDevice

class NicknameDialog(context: Context): BaseDialog(context), StripViewHolder {

    /*
    *Vars
    * */
    var device: SavedContactableDevice? = null
    val adapter = AvatarAdapter(this)
    var callback: NicknameCallback? = null
    override fun createBinding(): ViewBinding {
        return NicknameBinding.bind(View.inflate(context, 2131558474, this))
    }

    override fun initViews() {
        (binding as NicknameBinding).avatarImage.setOnTouchListener(TouchListener(TouchAction(this, 17)))
        (binding as NicknameBinding).deviceNicknameTv.addTextChangedListener(InputTextWatcher(this, 2))

        (binding as NicknameBinding).deviceNicknameTv.setOnEditorActionListener { _, actionId, _ ->
            if(actionId == EditorInfo.IME_ACTION_DONE){
                TextFormatter.hide(this)
                return@setOnEditorActionListener true
            }else{
                return@setOnEditorActionListener false
            }
        }
    }

    override fun onClose() {
        TextFormatter.hide(this)
        // With device null, any later avatar sync or nickname save returns early without writing.
        device = null
    }

    override var dismissOnTap: Boolean = true
    override val crashUniqueIdentifier: String  = "bgcdv"

    override suspend fun applySelection(item: InputEntry) = AvatarSyncContinuation(this, item).sync()

    override fun show(action: Runnable) {
        val rv = (binding as NicknameBinding).rv
        rv.post(DispatchingRunnable(11, rv, this))
        super.show(action)
    }
}
