/*
 * Builds a button sheet through DialogFactory over a ConstraintLayout root. It checks that the
 * missing subtitle is hidden and the button shows its label, then clicks the button.
 */
package com.bravovik.remoteforvizio.dialogs

import android.view.View
import app.dialogs.DialogFactory
import com.bravovik.remoteforvizio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sheets.ButtonSheetDialog

@RunWith(RobolectricTestRunner::class)
class ButtonSheetTest {

    @Test
    fun sheetShowsAndItsButtonActs() {
        val root = dialogRoot()
        var clicked: ButtonSheetDialog? = null
        // Passing null for the subtitle is what leaves subtitleTv GONE; the click lambda receives
        // the sheet itself.
        val sheet = DialogFactory.createButtonSheetWithDefaults(root.context, R.string.addnickname, null, R.string.continu) { clicked = it }
        sheet.show(root)
        settle()
        assertEquals(View.GONE, sheet.binding.subtitleTv.visibility)
        assertEquals("Continue", sheet.binding.btnTV.text.toString())
        sheet.binding.btn.performClick()
        settle()
        assertSame(sheet, clicked)
        // After the click, the sheet has removed itself from the root.
        assertNull(sheet.parent)
    }
}
