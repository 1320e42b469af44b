package choicehost

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** A screen that shows a choice list over [ChoiceHostBinding.container] and hears the pick. */
open class ChoiceHostFragment : Fragment() {
    var binding: ChoiceHostBinding? = null
    var onChoice: ((Any?) -> Unit)? = null

    fun onChoiceSelected(item: Any?) {
        onChoice?.invoke(item)
    }
}

/** The choice host's container. */
class ChoiceHostBinding(private val rootView: View, val container: ViewGroup) : ViewBinding {
    override fun getRoot(): View = rootView
}
