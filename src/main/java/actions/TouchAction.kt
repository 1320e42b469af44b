package actions

import app.ui.dialogs.NicknameDialog
import app.ui.dialogs.NicknameSaveContinuation
import app.ui.dialogs.QuickInputDialog
import databinding.NicknameBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** What a touch on a dialog's button does; [kind] picks which. */
class TouchAction(private val owner: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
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
