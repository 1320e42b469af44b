package dialogs

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.bravovik.remoteforvizio.R
import databinding.InputDialogBinding

/**
 * The dialog that asks for a code (the TV's pairing PIN). The positive button hands the typed code
 * on, the negative one cancels; either closes the dialog.
 */
class InputDialog(context: Context) : FrameLayout(context) {
    val binding = InputDialogBinding(View.inflate(context, R.layout.input_dialog, this))
    var dismissOnTap: Boolean = false
    private var userOnPositiveBtnClick: ((String) -> Unit)? = null
    private var userOnNegativeBtnClick: (() -> Unit)? = null

    init {
        binding.positiveBtn.setOnClickListener { dismiss(); userOnPositiveBtnClick?.invoke(binding.codeET.text.toString()) }
        binding.negativeBtn.setOnClickListener { dismiss(); userOnNegativeBtnClick?.invoke() }
        setOnClickListener { if (dismissOnTap) { dismiss(); userOnNegativeBtnClick?.invoke() } }
    }

    fun setUserOnPositiveBtnClick(action: (String) -> Unit) { userOnPositiveBtnClick = action }
    fun setUserOnNegativeBtnClick(action: () -> Unit) { userOnNegativeBtnClick = action }
    fun dismiss() { (parent as? android.view.ViewGroup)?.removeView(this) }
}
