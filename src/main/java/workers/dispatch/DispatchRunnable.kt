/*
 * Runs one action on target, chosen by kind, each branch casting target to the type it needs. A
 * target of the wrong type throws ClassCastException. A kind with no branch, such as 13 or 22,
 * does nothing, the same as kind 6. The actions range from starting service discovery to
 * simulating a tap, refreshing views, centering coordinates, showing a pending dialog and sending
 * a touch-pad tap.
 */
package workers.dispatch

import animations.startWiggle
import container.hostOf
import session.CastSessionListener

import discovery.ServiceDiscovery

import databinding.InputBinding

import app.keys.VolumeCommand
import app.ui.dialogs.PickerDialog
import base.BaseActivity
import events.RemoteEvent
import format.TextFormatter
import animations.fadeIn
import options.OptionsDialog
import pages.ContentPage
import panel.ExpandablePanel
import popups.DialogPresenter
import touchpad.TouchPadController
import remote.RemoteController
import strip.ui.StripViewHolder

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import com.bravovik.remoteforvizio.addtomodulesssss.views.DragHandleView
import com.bravovik.remoteforvizio.form.FormActivity
import com.bravovik.remoteforvizio.instructionsnew.InstructionsActivityNew
import com.bravovik.remoteforvizio.onlinecontainer.features.touchpad.TouchPadSurfaceView
import com.bravovik.remoteforvizio.topbar.TopBarView
import com.bravovik.remoteforvizio.topstrip.top.TopStripView


class DispatchRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val owner = target as ServiceDiscovery
                owner.discover()
            }
            1 -> {
                val input = target as EditText
                // A down then up event at (0,0) with current timestamps imitates a tap on the
                // field; each event is recycled right after dispatch.
                MotionEvent.obtain(
                    SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0.0f, 0.0f, 0
                ).let { input.dispatchTouchEvent(it); it.recycle() }
                MotionEvent.obtain(
                    SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0.0f, 0.0f, 0
                ).let { input.dispatchTouchEvent(it); it.recycle() }
            }
            2 -> {
                val view = target as DragHandleView
                view.listener?.onHandleEvent()
            }
            3 -> {
                val view = target as View
                TextFormatter.refresh(view)
            }
            4 -> {
                val owner = target as TopBarView
                val callback = owner.callback
                // The update is skipped when there is no callback or its activity is destroyed;
                // the callback must be a BaseActivity or the cast throws.
                if (callback != null && !(callback as BaseActivity).isDestroyed) {
                    val handler = owner.floatingRVHandler
                    val binding = owner.getBinding()
                    handler.update(binding, false, false)
                }
            }
            5 -> {
                val builder = target as CastSessionListener
                // fired is set before any early return, so it is recorded even when the panel, its
                // binding or its title is missing.
                builder.fired = true
                val state = builder.callback ?: return
                val service = state as ExpandablePanel
                val binding = service.binding ?: return
                service.animateIcon(binding.expandListIV)
                val binding2 = service.binding ?: return
                val text = binding2.titleTV?.text?.toString() ?: return
                // An empty title is not passed on; a non-empty one goes to applyText with false.
                if (!text.equals("")) {
                    service.applyText(text, false)
                }
            }
            6 -> {
                // Nothing to run for this target.
            }
            7 -> {
                val owner = target as TopStripView
                val container = owner.binding.itemsRVContainer
                TextFormatter.applySize(container, 32.0f)
            }
            8 -> {
                val holder = target as StripViewHolder
                val root = holder.binding.getRoot()
                root.startWiggle()
            }
            9 -> {
                val page = target as ContentPage
                page.reload()
            }
            10 -> {
                PickerDialog.smoothScrollToFirst(target as PickerDialog)
            }
            11 -> {
                val dialog = target as OptionsDialog
                OptionsDialog.runPending(dialog)
            }
            12 -> {
                val owner = target as FormActivity
                val binding = owner.binding
                val thankYouTV = binding.thankYouTV
                thankYouTV.fadeIn()
            }
            14 -> {
                val owner = target as InstructionsActivityNew
                val binding = owner.binding
                val layout = binding.content
                // Uses half the measured size, e.g. width 1080 gives centerX 540.0f; before a
                // layout pass, measured sizes are 0 and both centers become 0.
                owner.centerX = (layout.getMeasuredWidth() * 0.5).toFloat()
                val binding2 = owner.binding
                val layout2 = binding2.content
                owner.centerY = (layout2.getMeasuredHeight() * 0.5).toFloat()
            }
            21 -> {
                val record = target as DialogPresenter
                val act = record.activity as BaseActivity
                val dlg = record.pendingDialog
                dlg?.show(act)
                // Cleared after showing so a later run does not show the same dialog again; the
                // activity must be a BaseActivity.
                record.pendingDialog = null
            }
            24 -> {
                val binding = target as InputBinding
                val input = binding.inputET
                // Passing null clears the field to empty text.
                input.setText(null)
            }
            25 -> {
                val owner = target as TouchPadSurfaceView
                // tapped is set even when no listener exists; the tap event is sent only when a
                // listener is present and hostOf yields a controller.
                owner.tapped = true
                val client = owner.listener
                if (client != null) {
                    val sender = hostOf(client as TouchPadController) as RemoteController?
                    sender?.send(VolumeCommand, RemoteEvent.TOUCH_PAD_TAP, null)
                }
            }
        }
    }
}
