package languagepicker

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import animations.fadeOut
import com.bravovik.remoteforvizio.addtomodulesssss.views.floatingrecycleview.FloatingRecycleView
import floatinglist.FloatingListAdapter
import floatinglist.SelectionListener
import models.InputEntry
import topbarmenu.TopBarListStyle
import topbarmenu.TopBarMenuItem
import topbarmenu.TopBarMenuType

/** The language picker: a dropdown of language names under the selected one. */
class LanguagePickerFragment : Fragment() {
    var binding: LanguagePickerBinding? = null
    val floatingHelper = LanguageListHelper(this)

    companion object {
        fun rotateExpandIcon(icon: ImageView) {
            icon.rotation = (icon.rotation + 180f) % 360f
        }
    }
}

/** The language picker's views. */
class LanguagePickerBinding(
    private val rootView: View,
    val languagesRV: FloatingRecycleView,
    val selectedTVTV: TextView,
    val expandListIV: ImageView,
    val arrowIV: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** Shows and hides the language list; a picked language becomes the selected one. */
class LanguageListHelper(val callback: LanguagePickerFragment) : SelectionListener {
    var canShow = true

    fun isShown(binding: LanguagePickerBinding) = binding.languagesRV.visibility == View.VISIBLE

    fun onListShown(binding: LanguagePickerBinding) {
        canShow = true
    }

    override fun onItemSelected(item: TopBarMenuItem) {
        val binding = callback.binding ?: return
        binding.selectedTVTV.text = item.title
        LanguagePickerFragment.rotateExpandIcon(binding.expandListIV)
        binding.languagesRV.fadeOut()
    }
}

/** The language list looks like the top bar's list. */
typealias LanguageListStyle = TopBarListStyle

/** Adds a language row ([position] -1 adds it last). */
fun FloatingListAdapter.addItem(item: InputEntry, selected: Boolean, position: Int = -1) {
    addItem(TopBarMenuItem(TopBarMenuType.FEATURES, item.label, item.key, null), selected)
    if (position >= 0) items.add(position, items.removeAt(items.size - 1))
}
