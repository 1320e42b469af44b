/*
 * Builds a picker dialog from every IntervalOption and hands it to the view model for display.
 * Each option's value becomes one PickerItem whose label is either the "off" string or the number
 * with a minutes unit. The dialog gets a title, a styled subtitle and an IntervalSubmitHandler
 * that receives the chosen item, and is then posted as a DialogEvent on controller.dialogEvents
 * for an observer to show.
 */
package app.galrero

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import app.devices.smart.RemoteViewModel
import app.ui.dialogs.PickerDialog
import app.ui.dialogs.PickerDialogBinding
import com.bravovik.remoteforvizio.R
import events.DialogEvent
import items.PickerItem
import kotlinx.coroutines.CoroutineScope
import submit.IntervalSubmitHandler
import textstyle.TextStyler

class BuildSelectorDialogCoroutine(
    private val intervalController: IntervalController,
    private val context: Context,
    private val controller: RemoteViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val options = IntervalOption.values()
        val values = ArrayList<Int?>(options.size)
        for (option in options) {
            values.add(option.value)
        }
        val items = ArrayList<PickerItem>()
        for (value in values) {
            // A missing value gets its own label, others are shown with a unit
            val label = if (value == null) {
                context.getString(R.string.sleep_timer_off)
            } else {
                val unit = context.getString(R.string.minutes_unit)
                "$value $unit"
            }
            // Kotlin's toString on a null Int gives the text "null", so the off entry's third
            // argument is that string, while a value of 30 gives "30".
            items.add(PickerItem(null, label, value.toString()))
        }
        val submitHandler = IntervalSubmitHandler(controller, intervalController, context)
        val dialog = PickerDialog(context)
        (dialog.binding as PickerDialogBinding).titleTV.setText(R.string.sleep_timer_title)
        val subtitleTV: AppCompatTextView = (dialog.binding as PickerDialogBinding).subtitleTV
        TextStyler.styleText(subtitleTV, resId = R.string.sleep_timer_subtitle)
        dialog.setItems(items)
        dialog.userOnSubmitClick = submitHandler
        // LiveData.postValue delivers the event on the main thread, so this works whatever
        // dispatcher runs the coroutine.
        controller.dialogEvents.postValue(DialogEvent(dialog))
    }
}
