/*
 * Binds the picker dialog's list, done image, container, title and subtitle by id when
 * constructed; any missing id makes bind throw.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforvizio.R

/** Binding of layout dialog_picker. */
class PickerDialogBinding private constructor(private val rootView: View) : ViewBinding {
    val rv: RecyclerView = rootView.requireViewById<RecyclerView>(R.id.rv)
    val doneImage: View = rootView.requireViewById<View>(R.id.doneImage)
    val container: View = rootView.requireViewById<View>(R.id.container)
    val titleTV: TextView = rootView.requireViewById<TextView>(R.id.titleTV)
    /**
     * The subtitle is typed as AppCompatTextView, so the view with this id must be that class or a
     * subclass, or the cast on assignment throws.
     */
    val subtitleTV: AppCompatTextView = rootView.requireViewById<AppCompatTextView>(R.id.subtitleTV)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = PickerDialogBinding(view)
    }
}
