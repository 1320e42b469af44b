/*
 * Binds the status dialog's two texts by id when bind is called; the subtitle is typed as a plain
 * View, so callers setting its text must cast it.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforvizio.R

/** Binding of layout dialog_status. */
class StatusDialogBinding private constructor(private val rootView: View) : ViewBinding {
    val statusTv: TextView = rootView.requireViewById<TextView>(R.id.statusTv)
    val statusSubtitleTv: View = rootView.requireViewById<View>(R.id.statusSubtitleTv)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = StatusDialogBinding(view)
    }
}
