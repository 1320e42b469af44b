/*
 * A horizontal picker dialog. An OptionAdapter fills a RecyclerView laid out by a
 * PickerLayoutManager, and a LinearSnapHelper settles each fling on one row. The layout manager's
 * callback is a PickerScrollListener given this dialog. Tapping the container passes selectedItem
 * to userOnSubmitClick and dismisses. The done image clears that callback before dispatching.
 * setItems swaps the list and then, after a short delay, scrolls to position 1.
 */
package app.ui.dialogs

import models.InputEntry
import touch.TouchListener
import databinding.PickerDialogBinding
import base.BaseDialog
import android.content.Context
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforvizio.addtomodulesssss.views.dialogs.bottom.horizontalchoice.PickerLayoutManager
import listeners.PickerScrollListener

class PickerDialog(context: Context): BaseDialog(context) {

    /*
    *Vars
    * */
    val adapter: OptionAdapter = OptionAdapter()
    var selectedItem: InputEntry? = null
    var userOnSubmitClick: ((PickerDialog, InputEntry?) -> Unit)? = null

    override fun createBinding(): ViewBinding {
        return PickerDialogBinding.bind(View.inflate(context, 2131558475, this))
    }

    override fun initViews() {

        val layoutManager = PickerLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        ).apply {
            // Turns on per-row transforms. scaleDownBy and scaleDownDistance are the values
            // PickerLayoutManager uses for them.
            transformEnabled = true
            scaleDownBy = 0.5f
            scaleDownDistance = 0.4f
        }

        // LinearSnapHelper centers whichever row a scroll ends nearest, so the picker always rests
        // on a single item.
        val snapHelper = LinearSnapHelper().apply {
            attachToRecyclerView((binding as PickerDialogBinding).rv)
        }
        with((binding as PickerDialogBinding).rv) {
            this.layoutManager = layoutManager
            this.adapter = this@PickerDialog.adapter
        }
        layoutManager.callback = PickerScrollListener(this, 16)


        // closes without submitting
        (binding as PickerDialogBinding).doneImage.setOnTouchListener(TouchListener({
            // The callback stays null until the caller sets it again, so a later container tap
            // only dismisses.
            userOnSubmitClick = null
            dispatch(true)
        }))

        (binding as PickerDialogBinding).container.setOnTouchListener(touchListener)

    }

    /**
     * selectedItem may still be null when this fires, and the dialog is dismissed whether or not a
     * callback is set.
     */
    val touchListener = TouchListener({
        userOnSubmitClick?.invoke(this, selectedItem)
        dismiss()
    })

    override var dismissOnTap: Boolean = true
    override val crashUniqueIdentifier: String  = "bhcdv"


    fun setItems(items: ArrayList<InputEntry>) {
        adapter.run {
            // The adapter keeps the caller's list object itself, so later changes to that list
            // show up on the next bind.
            this.items = items
            notifyDataSetChanged()
        }
        // scroll to the second item once the new list is in place
        Handler().postDelayed({
            (binding as PickerDialogBinding).rv.smoothScrollToPosition(1)
        }, 250L)
    }

    /**
     * Does the same scroll as setItems' delayed one, but immediately, for any dialog instance.
     */
    companion object {
        /** Scrolls the picker to its second row, the first real item. */
        fun smoothScrollToFirst(dialog: PickerDialog) = (dialog.binding as PickerDialogBinding).rv.smoothScrollToPosition(1)
    }
}
