/*
 * Gives PickerDialog three entries, taps its container, and checks that the entry the picker rests
 * on is submitted and that the dialog closes.
 */
package com.bravovik.remoteforvizio.dialogs

import app.ui.dialogs.PickerDialog
import databinding.PickerDialogBinding
import models.InputEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PickerDialogTest {

    @Test
    fun submitsTheItemThePickerRestsOn() {
        val root = dialogRoot()
        val dialog = PickerDialog(root.context)
        val items = arrayListOf(InputEntry(null, "Off", "null"), InputEntry(null, "30 min", "30"), InputEntry(null, "60 min", "60"))
        var submitted: InputEntry? = null
        dialog.userOnSubmitClick = { _, item -> submitted = item }
        dialog.setItems(items)
        dialog.show(root)
        settle()
        // The picker rests on the second of the three entries, so the key submitted by the tap is
        // 30.
        tap((dialog.binding as PickerDialogBinding).container)
        settle()
        assertEquals("30", submitted?.key)
        assertNull(dialog.parent)
    }
}
