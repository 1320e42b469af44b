/*
 * Shows a fixed number of remote items in a RecyclerView strip and lets the user edit them.
 * setRecycleView must run first: it fills the lateinit listAdapter, restores saved items from
 * preferences and pads the list with placeholders up to maxItems. enterEditMode, when the banner
 * host allows it, shows the top bar's done button, starts a background save through StripSaver and
 * switches each row into edit mode. exitEditMode reverses this and can write the items back
 * through saveEditData. inEditMode guards both methods and also decides whether item clicks reach
 * recycleViewCallback.
 */
package com.bravovik.remoteforvizio.topstrip.top

import actions.CoroutineAction
import animations.fadeIn
import animations.fadeOut
import bindings.PlaceholderStripBinding
import bindings.TopStripBinding
import container.hostOf
import controllers.EditController
import coroutinetools.CoroutineDispatchers
import coroutinetools.CoroutineLauncher
import fragments.StripFragment
import fragments.StripSaver
import prefs.PrefsWrapper
import references.StripAdapterRef
import stripitems.ItemStripEntry
import stripitems.StripEntry
import stripitems.StripViewHolder
import strips.EditListener
import strips.StripAdapter
import strips.StripCallback
import strips.StripHost
import strips.TouchAction
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravovik.remoteforvizio.App
import com.bravovik.remoteforvizio.R
import com.bravovik.remoteforvizio.addtomodulesssss.LockedGridLayoutManager
import providers.NetworkProvider
import workers.dispatch.DispatchRunnable
import screens.BannerHost
import strip.ui.LabelStripItem
import strip.ui.PlaceholderStripItem
import app.runnables.DispatchingRunnable
import touches.TouchListener
import viewutils.animateBackgroundTo

class TopStripView : ConstraintLayout, StripHost {

    /**
     * Changed only by enterEditMode and exitEditMode, which check it first, so calling either
     * twice in a row does nothing the second time.
     */
    var inEditMode: Boolean = false
    var callback: EditListener? = null

    val binding: TopStripBinding

    private val onItemsTouch: TouchListener
    /** On each close badge of the edit mode. */
    val closeTouchListener get() = onItemsTouch

    lateinit var listAdapter: StripAdapter
    var preEditDataSource: ArrayList<StripEntry>? = null
    /**
     * Stays 0 until setRecycleView runs; while it is 0, enterEditMode returns at once.
     */
    var maxStripItems: Int = 0
    var recycleViewCallback: StripCallback? = null
    val addItemsHandler = Handler(Looper.getMainLooper())

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(getContext(), com.bravovik.remoteforvizio.R.layout.top_strip, this)
        binding = TopStripBinding.bind(this)

        // Code 0 serves the edit button; code 1 is shared by every item through
        // closeTouchListener.
        val onEditBtnTouch = TouchListener(TouchAction(this, 0))
        onItemsTouch = TouchListener(TouchAction(this, 1))
        binding.editBtn.setOnTouchListener(onEditBtnTouch)
    }

    fun setRecycleView(maxItems: Int) {
        maxStripItems = maxItems
        val itemDecor = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // A missing drawable makes the !! throw; the exception is swallowed, and the decoration
        // keeps the divider DividerItemDecoration chose by default.
        try {
            val drawable = ContextCompat.getDrawable(context, R.drawable.remote_recycle_view_divider)
            itemDecor.setDrawable(drawable!!)
        } catch (ignored: Exception) {}

        binding.itemsRV.addItemDecoration(itemDecor)
        // The adapter gets a reference to onItemClick, so every item click comes back through this
        // view and is filtered by inEditMode there.
        listAdapter = StripAdapter(
            StripAdapterRef(
                2, this, TopStripView::class.java, "onItemClick",
                "onItemClick(Lcom/bravovik/remoteforvizio/topstrip/shared/StripItem;I)V", 0, 1
            )
        )
        binding.itemsRV.adapter = listAdapter

        // With maxItems of 0 or less, no layout manager is set here.
        if (maxItems > 0) {
            binding.itemsRV.layoutManager = LockedGridLayoutManager(binding.itemsRV.context, maxItems)
        }

        // A new start shows the items in the order saveEditData stored; empty slots fill the rest.
        PrefsWrapper.instance.getString("touch_pad_top_strip_items", null)?.let { json ->
            val saved: HashMap<Int, LabelStripItem> = Gson().fromJson(json, object : TypeToken<HashMap<Int, LabelStripItem>>() {}.type)
            // toSortedMap orders entries by their integer key, so saved slots 2, 0 and 5 come back
            // in the order 0, 2, 5 at positions 0, 1, 2; gaps between indices are closed up rather
            // than refilled.
            listAdapter.items.addAll(saved.toSortedMap().values)
        }
        // Runs after the restore: with maxItems 4 and three saved items, one placeholder is added;
        // if more items were saved than maxItems, nothing is added or removed.
        while (listAdapter.items.size < maxItems) listAdapter.items.add(PlaceholderStripItem())
    }


    fun enterEditMode() {
        if (inEditMode || maxStripItems == 0) return
        // A null callback ends the call here; a non-null callback that is not an EditController
        // makes the cast throw.
        val callback = callback as EditController? ?: return

        callback.owner?.let { owner ->
            val fragment = owner as StripFragment
            val adsHost = hostOf(fragment)
            // Edit mode starts only when the fragment's host exists and reports that it can
            // refresh a banner ad; otherwise the whole call does nothing.
            if (adsHost != null && adsHost.canRefreshBannerAd()) {

                // show the 'done' button
                hostOf(fragment)?.let { host ->
                    (host as BannerHost).getMainBinding().topBarView?.showContent(true, fragment)
                }

                callback.owner?.let { currentOwner ->
                    val onSaved = CoroutineAction(1, currentOwner, callback)
                    val saverFragment = currentOwner as StripFragment
                    val provider = App.services as? NetworkProvider
                    // Nothing is saved when App.services is not a NetworkProvider, has no
                    // repository, or the fragment has no context; edit mode still starts in each
                    // of these cases.
                    provider?.stripRepository()?.let { repository ->
                        saverFragment.context?.let { ctx ->
                            CoroutineLauncher.launch(saverFragment.lifecycleScope, CoroutineDispatchers.background) {
                                StripSaver(saverFragment, ctx, repository, onSaved).run()
                            }
                        }
                    }
                }

                preEditDataSource = listAdapter.items

                binding.apply {
                    editBtn.fadeOut()
                    inEditMode = true
                    for (it in 0 until maxStripItems) {
                        enterItemEditMode(it)
                    }
                    // Animates the container to french_blue and hands over a runnable that carries
                    // code 7 for this view.
                    animateBackgroundTo(R.color.french_blue, itemsRVContainer, DispatchRunnable(this@TopStripView, 7))
                    listAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    fun exitEditMode(save: Boolean) {
        if (!inEditMode) return
        binding.apply {
            editBtn.fadeIn()
            inEditMode = false
            for (it in 0 until maxStripItems) {
                exitItemEditMode(it)
            }
            if (save) {
                saveEditData()
            }
            // Setting french_blue first makes the fade to light_gray always start from the edit
            // colour.
            itemsRVContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.french_blue))
            animateBackgroundTo(R.color.light_gray, itemsRVContainer, null)
        }
    }

    fun saveEditData() {

        // Only ItemStripEntry slots are kept, keyed by their adapter index, so placeholders leave
        // gaps: items at 0 and 2 with a placeholder at 1 are stored under the keys "0" and "2".
        val itemsMap = HashMap<Int, ItemStripEntry>()
        callback?.let {

            // The preference key is used only while the controller has an owner; with no callback
            // or no owner, nothing is written.
            val id = if ((it as EditController).owner != null)
                "touch_pad_top_strip_items"
            else
                null

            id?.let { key ->
                listAdapter.items.forEachIndexed { index, entry ->
                    if (entry is ItemStripEntry) {
                        itemsMap[index] = entry
                    }
                }
                val answersMap = HashMap<String, Any?>()
                itemsMap.forEach {
                    // Keys become strings for putMap, and each stored value is the entry's item
                    // rather than the entry itself.
                    answersMap[it.key.toString()] = it.value.item
                }
                PrefsWrapper.instance.putMap(key, answersMap)
            }
        }

    }

    override fun getAdapter(): StripAdapter = listAdapter

    override fun getRecycleView(): RecyclerView = binding.itemsRV

    /**
     * Skips placeholder rows. For any other row, it fades out the child tagged 55 with code 6,
     * passing the root and that child, then clears the root's animation.
     */
    fun exitItemEditMode(position: Int) {
        binding.apply {
            itemsRV.findViewHolderForAdapterPosition(position).run {
                val binding = (this as StripViewHolder).binding
                if (binding !is PlaceholderStripBinding) {
                    binding.root.let { root ->
                        (root as ViewGroup).findViewWithTag<View>(55)?.let { view: View ->
                            view.fadeOut(runnable = DispatchingRunnable(6, root, view))
                        }
                    }
                    binding.root.clearAnimation()
                }
            }
        }
    }

    fun enterItemEditMode(position: Int) {
        binding.itemsRV.findViewHolderForAdapterPosition(position).run {
            val binding = (this as StripViewHolder).binding
            if (binding !is PlaceholderStripBinding) {
                binding.root.let { root ->
                    (root as ViewGroup).run {
                        // The row root's tag records its position. The code 5 runnable is posted
                        // only while no child tagged 55 exists, so repeated calls do not post it
                        // again.
                        tag = position
                        if (findViewWithTag<View>(55) == null) {
                            root.post(DispatchingRunnable(5, root, this@TopStripView))
                        }
                    }
                }
            }
        }
    }

    /** Outside edit mode a click on an item goes to the strip's callback. */
    fun onItemClick(item: StripEntry, position: Int) {
        if (!inEditMode) recycleViewCallback?.onItemClick(item, position)
    }

    companion object {
        @JvmField
        val DEFAULT_STATE = 0
    }
}
