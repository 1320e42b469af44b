package topbarmenu

import android.view.View
import android.widget.ImageView
import animations.fadeIn
import app.garralia.parser.StripItemAction
import app.runnables.DispatchingRunnable
import animations.fadeOut
import bindings.TopBarBinding
import com.bravovik.remoteforvizio.addtomodulesssss.views.floatingrecycleview.FloatingRecycleView
import com.bravovik.remoteforvizio.topbar.TopBarView
import container.BaseOnlineContainerActivity
import features.Feature
import floatinglist.FloatingListAdapter
import floatinglist.SelectionListener

/** Shows and hides the top bar's floating list (the host's topBarRV) under the bar. */
class TopBarFloatingRVHelper : SelectionListener {
    var canShow = true
    var animated = false
    var host: TopBarView? = null

    /** The names TopBarView gives [canShow] and [hideShownList]. */
    var enabled: Boolean
        get() = canShow
        set(value) { canShow = value }

    fun attach(view: TopBarView, binding: TopBarBinding) = hideShownList(view, binding)

    /** Hides the list if it is showing and returns it; null when no list was shown. */
    fun hideShownList(view: TopBarView, binding: TopBarBinding): FloatingRecycleView? {
        val list = (view.callback as? BaseOnlineContainerActivity)?.containerBinding?.topBarRV ?: return null
        if (list.visibility != View.VISIBLE) return null
        if (animated) list.fadeOut() else list.visibility = View.GONE
        setExpanded(binding, expanded = false, invertImageUpDown = false)
        canShow = true
        return list
    }

    /** The list is placed: fade it in; once it shows, the next tap may hide it. */
    fun onConstraintsSet(list: FloatingRecycleView) = list.fadeIn(StripItemAction(this, 1))

    fun placeCapabilitiesList(binding: TopBarBinding, list: FloatingRecycleView, onSet: (FloatingRecycleView) -> Unit) {
        list.translationX = binding.rightContainer.left.toFloat()
        onSet(list)
    }

    override fun onItemSelected(item: TopBarMenuItem) {
        val view = host ?: return
        if (item.type == TopBarMenuType.FEATURES) {
            view.getBinding().selectedTV.text = item.title
            // The picked feature's red dots are marked seen.
            Feature.entries.find { it.titleRes == item.value }?.let { DispatchingRunnable(2, it, view).run() }
        }
        hideShownList(view, view.getBinding())
    }

    /** Resets the expand arrow once the bar is drawn. */
    fun update(binding: TopBarBinding, expanded: Boolean, invertImageUpDown: Boolean) = setExpanded(binding, expanded, invertImageUpDown)

    companion object {
        /** Turns the expand arrow up while a list is expanded (down when inverted). */
        fun setExpanded(binding: TopBarBinding, expanded: Boolean, invertImageUpDown: Boolean) {
            binding.featuresExpandIV.rotation = if (expanded != invertImageUpDown) 180f else 0f
        }

        fun rotateExpandIcon(icon: ImageView) {
            icon.rotation = (icon.rotation + 180f) % 360f
        }

        fun placeFeaturesList(list: FloatingRecycleView, binding: TopBarBinding, adapter: FloatingListAdapter, onSet: (FloatingRecycleView) -> Unit) {
            list.translationX = binding.featuresLayout.left.toFloat()
            onSet(list)
        }
    }
}
