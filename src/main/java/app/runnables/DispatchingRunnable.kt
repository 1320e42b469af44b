/*
 * Runs one of several UI tasks chosen by an integer id, using two untyped parameters whose meaning
 * depends on that id. The tasks show banner ads, fade views in or out, set up a nickname grid and
 * a quick input field, and wire a touchpad controller. They also add or remove a close overlay in
 * a cell, scroll a media list, place and refresh a red-dot indicator, and dismiss a dialog. Only
 * branch 2 touches shared state: it mutates the pending-feature collection from UpdatesRegistry,
 * writes a count through PrefsWrapper and reads App.updatesConfig.
 */
package app.runnables

import actions.ActionRef
import adapters.MediaAdapter
import ads.showBanner
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.reddot.RedDotRegistry
import app.ui.dialogs.NicknameDialog
import app.ui.dialogs.QuickInputDialog
import com.bravovik.remoteforvizio.App
import com.bravovik.remoteforvizio.R
import com.bravovik.remoteforvizio.instructionsnew.InstructionsActivityNew
import com.bravovik.remoteforvizio.learnmore.LearnMoreActivityNew
import com.bravovik.remoteforvizio.onlinecontainer.features.touchpad.TouchPadSurfaceView
import com.bravovik.remoteforvizio.topbar.TopBarView
import com.bravovik.remoteforvizio.topstrip.top.TopStripView
import common.CastSessionListener
import databinding.DialogQuickInputBinding
import databinding.FragmentTouchPadControllerBinding
import databinding.MediaListBinding
import display.ScreenUtils
import common.StringJoiner
import ext.ArrayUtils
import animations.fadeIn
import animations.fadeOut
import com.bumptech.glide.Glide
import features.Feature
import layout.ConstraintUtils
import prefs.PrefsWrapper
import touch.TouchListener
import touchpad.TouchPadController
import updates.UpdatesRegistry
import workers.dispatch.DispatchRunnable

/**
 * Generic runnable dispatcher.
 * This class serves as a central point for executing various kinds of tasks.
 * It delegates the `run` logic to external handlers based on the provided [taskId].
 *
 * @property taskId Identifier for the specific task to execute.
 * @property parameter1 Associated object instance for the task context (handler).
 * @property parameter2 Additional parameter for the task (e.g., a Runnable callback).
 */
class DispatchingRunnable(
    val taskId: Int, val parameter1: Any?, val parameter2: Any?
) : Runnable {

    /**
     * The integer taskId selects one branch, and each branch casts parameter1 and parameter2 to
     * the types it expects. A mismatched pair fails with ClassCastException. Any id not listed
     * does nothing.
     */
    override fun run() {
        when (taskId) {
            17 -> {
                val activity = parameter1 as LearnMoreActivityNew
                val bannerId = parameter2 as String
                val adsContainer = activity.requireBinding().adsContainer as FrameLayout
                // The banner returned by showBanner is stored on the activity's bannerAd field;
                // branch 16 does the same for the instructions screen.
                activity.bannerAd = showBanner(activity, adsContainer, bannerId)
            }

            16 -> {
                val activity = parameter1 as InstructionsActivityNew
                val bannerId = parameter2 as String
                val binding = activity.binding
                activity.bannerAd = showBanner(activity, binding.adsContainer, bannerId)
            }

            15 -> {
                val activity = parameter1 as InstructionsActivityNew
                val view = parameter2 as View
                // The view fades out only when its tag is absent from the activity's shownTags.
                if (!ArrayUtils.contains(activity.shownTags, view.tag)) {
                    view.fadeOut(300L)
                }
            }

            11 -> {
                val recyclerView = parameter1 as RecyclerView
                val dialog = parameter2 as NicknameDialog
                // The column count is the usable width divided by the dp8 spacing, floored at one.
                // For example, a width of 1080 minus 2 × 48 leaves 984, and 984 / 24 gives 41
                // columns. A negative or tiny width still yields 1 column.
                val availableWidth =
                    recyclerView.width - (dialog.context.resources.getDimensionPixelSize(R.dimen.dialog_dim_horizontal) * 2)
                val itemSpacing = dialog.context.resources.getDimensionPixelSize(R.dimen.dp8)
                val numberOfColumns = maxOf(1, availableWidth / itemSpacing)
                recyclerView.layoutManager = GridLayoutManager(dialog.context, numberOfColumns)
                recyclerView.adapter = dialog.adapter
                recyclerView.setHasFixedSize(true)
                recyclerView.fadeIn()
            }

            10 -> {
                val dialog = parameter1 as QuickInputDialog
                val completion = parameter2 as Runnable
                (dialog.binding as DialogQuickInputBinding).inputET.inputType = 524432
                val inputET = (dialog.binding as DialogQuickInputBinding).inputET
                // The delayed task is posted for 200 ms later, but completion runs right away and
                // does not wait for it.
                inputET.postDelayed(DispatchRunnable(inputET, 1), 200)
                completion.run()
            }

            7 -> {
                val colorPickerItem = parameter1 as TouchPadController
                val binding = parameter2 as FragmentTouchPadControllerBinding
                // Touching the hint text calls hideHint on the controller.
                val colorTouchListener = TouchListener(colorPickerItem::hideHint)
                (binding.hintText as AppCompatTextView).setOnTouchListener(colorTouchListener)

                // bindViews runs before the surface lookup, which reads the controller's own
                // binding rather than the passed one. If that binding or its surface is null, no
                // callback is set.
                colorPickerItem.bindViews(binding)
                (colorPickerItem.binding?.touchPadSurface as TouchPadSurfaceView?)?.setCallback(
                    colorPickerItem
                )
                binding.root.fadeIn()
            }

            6 -> {
                val cell = parameter1 as ViewGroup
                val closeContainer = parameter2 as View
                // This removes the given view from the cell, such as a close container that branch
                // 5 added.
                cell.removeView(closeContainer)
            }

            5 -> {
                val cell = parameter1 as ViewGroup
                val topStripView = parameter2 as TopStripView
                // The container is a square whose side is 36% of the cell's measured width,
                // truncated. The cell must already be measured, or the side is 0. For example, a
                // width of 200 gives a side of 72.
                val containerSide = (cell.measuredWidth * .36).toInt()
                // The close container is added to the cell, pinned to its top and end, and sends
                // its touches to topStripView.closeTouchListener.
                val closeContainer = ConstraintLayout(topStripView.context).apply {
                    tag = 55
                    layoutParams = ConstraintLayout.LayoutParams(containerSide, containerSide)
                    cell.addView(this)
                    ConstraintUtils.constrainTop(this, 0)
                    ConstraintUtils.constrainEnd(this)
                    setOnTouchListener(topStripView.closeTouchListener)
                }
                // The close icon is 80% of the container's side, truncated, so a side of 72 gives
                // 57. Glide loads it, and it is centered in the container.
                AppCompatImageView(topStripView.context).apply {
                    val imageSide = (containerSide * .8).toInt()
                    layoutParams = ConstraintLayout.LayoutParams(imageSide, imageSide)
                    Glide.with(topStripView.context).load(R.drawable.ic_close)
                        .into(this)
                    closeContainer.addView(this)
                    ConstraintUtils.centerHorizontally(this)
                    ConstraintUtils.centerVertically(this)
                }
            }

            4 -> {
                val binding = parameter1 as MediaListBinding
                val userMedia = parameter2 as CastSessionListener
                val recentMediaItems = binding.recentMediaItems
                val adapter = recentMediaItems.adapter as? MediaAdapter
                // Scrolling happens only when the adapter is a MediaAdapter, but hasScrolled is
                // set to true in every case.
                if (adapter != null) recentMediaItems.scrollToPosition(adapter.selectedPosition)
                userMedia.hasScrolled = true
            }

            3 -> {
                val topBarView = parameter1 as TopBarView
                val callback = parameter2 as Runnable?
                val arrayLocation = IntArray(2)
                val rightContainer = topBarView.getBinding().rightContainer
                rightContainer.getLocationOnScreen(arrayLocation)
                val leftPadding = rightContainer.paddingStart
                val rightPadding = rightContainer.paddingEnd
                // In RTL the margin is the screen width minus the container's left x. In LTR it is
                // the container's right edge. For example, x = 600 and width = 200 give 800 in
                // LTR, while a 1080 screen with x = 100 gives 980 in RTL.
                val indicatorMarginStart = if (rightContainer.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    ScreenUtils.screenWidth() - arrayLocation[0]
                } else {
                    arrayLocation[0] + rightContainer.width
                }

                topBarView.getBinding().titlesRedDotIndicator.apply {
                    (layoutParams as ConstraintLayout.LayoutParams).marginStart = indicatorMarginStart
                    // The margin was changed in place, so the params are assigned back to the view
                    // to make it pick up the new margin.
                    layoutParams = layoutParams
                    visibility = View.VISIBLE
                }
                // The optional callback runs only after the indicator has been positioned and made
                // visible.
                callback?.run()
            }

            2 -> {
                val feature = parameter1 as Feature
                val topBarView = parameter2 as TopBarView
                val notificationsToPush = UpdatesRegistry.pendingFeatures()
                // For a pending feature, the number of its red dots is saved under a key built
                // from its name and the "_last_updates_count" suffix. The feature is then removed
                // from the collection that pendingFeatures returned.
                if (notificationsToPush.contains(feature)) {
                    val redDotDataList = RedDotRegistry.getDotsForFeature(feature)
                    val key = StringJoiner.x(feature.name, "_last_updates_count")
                    PrefsWrapper.instance
                        .putInt(redDotDataList.size, key)
                    notificationsToPush.remove(feature)
                }
                val updatesConfig = App.updatesConfig
                if (updatesConfig != null) {
                    var hasRelatedUpdatesToRemove = false
                    // The flag becomes true if any entry of the config's v() list is still in the
                    // pending collection.
                    updatesConfig.v().takeIf { it.isNotEmpty() }?.forEach { updateType ->
                        if (updateType in notificationsToPush) hasRelatedUpdatesToRemove = true
                    }

                    val binding = topBarView.getBinding()
                    // With nothing pending, the indicator fades out and the title background is
                    // cleared. If related updates remain, the red-dot background is shown instead.
                    // Otherwise the views are left as they are.
                    if (notificationsToPush.isEmpty()) {
                        binding.titlesRedDotIndicator.fadeOut()
                        binding.titlesContainer.background = null

                    } else if (hasRelatedUpdatesToRemove) {
                        binding.titlesRedDotIndicator.fadeIn()
                        binding.titlesContainer.setBackgroundResource(R.drawable.btn_red_dot_action_bg)
                    }
                }
            }

            0 -> {
                val dialog = parameter1 as DeviceDialogFactory
                // The dialog is dismissed with the given Runnable, which is handed to dismiss
                // rather than run here.
                dialog.dismiss(parameter2 as Runnable)
            }
        }
    }
}
