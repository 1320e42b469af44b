/*
 * Wraps an already inflated sheet_button view, finding its title, subtitle, optional image and
 * button views once at construction.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforvizio.R

/** Binding of layout sheet_button. */
class ButtonSheetBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each requireViewById throws if the id is absent, so binding a view from another layout fails
     * at once.
     */
    val titleTV: AppCompatTextView = rootView.requireViewById<AppCompatTextView>(R.id.titleTV)
    val subtitleTv: TextView = rootView.requireViewById<TextView>(R.id.subtitleTv)
    val optionalIV: ImageView = rootView.requireViewById<ImageView>(R.id.optionalIV)
    val btn: View = rootView.requireViewById<View>(R.id.btn)
    val btnTV: TextView = rootView.requireViewById<TextView>(R.id.btnTV)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ButtonSheetBinding(view)
    }
}
