/*
 * Inflates the option row layout and binds its label; unlike the dialog bindings, it creates its
 * own view instead of wrapping one.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforvizio.R

/** Binding of layout item_option. */
class OptionItemBinding private constructor(private val rootView: View) : ViewBinding {
    val labelTv: TextView = rootView.requireViewById<TextView>(R.id.labelTv)

    override fun getRoot() = rootView

    companion object {
        /**
         * attach goes straight to LayoutInflater.inflate, and the view that call returns becomes
         * the root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            OptionItemBinding(inflater.inflate(R.layout.item_option, parent, attach))
    }
}
