/*
 * A BaseDialog that inflates dialog_status into itself and binds it, with no view setup of its
 * own.
 */
package popups

import android.content.Context
import android.view.View
import base.BaseDialog
import databinding.StatusDialogBinding

/** A status line, with a subtitle under it. */
class StatusDialog(context: Context) : BaseDialog(context) {

    /**
     * Casts BaseDialog's binding to the status layout's binding type.
     */
    override val binding get() = super.binding as StatusDialogBinding
    override val crashUniqueIdentifier = "stsdv"

    override fun createBinding() = StatusDialogBinding.bind(View.inflate(context, com.bravovik.remoteforvizio.R.layout.dialog_status, this))

    override fun initViews() {}
}
