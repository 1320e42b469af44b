/*
 * Checks that DialogFactory.createMessageDialog wires its arguments: the title, the checkbox text
 * and the checkbox's visibility follow the resources passed, and the onShown hook receives the
 * dialog. Each button runs its action and then removes the dialog from the root. The second test
 * passes no subtitle and no checkbox text and sees both views hidden.
 */
package com.bravovik.remoteforvizio.dialogs

import android.view.View
import app.dialogs.DialogFactory
import com.bravovik.remoteforvizio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import popups.MessageDialog

@RunWith(RobolectricTestRunner::class)
class MessageDialogTest {

    @Test
    fun checkboxAndButtonsReachTheirCallbacks() {
        val root = dialogRoot()
        var positive: MessageDialog? = null
        var checked = false
        // Passing checkboxTextRes is what makes the checkbox container visible; positiveAction
        // reads the checkbox state at the time of the click.
        val dialog = DialogFactory.createMessageDialog(
            root.context, titleRes = R.string.addnickname, subtitleRes = R.string.nickname_hint,
            positiveAction = { positive = it; checked = it.binding.checkbox.isChecked }, positiveTextRes = R.string.continu,
            negativeTextRes = R.string.dialog_cancel, iconRes = R.drawable.ic_user_nickname, checkboxTextRes = R.string.delete
        )
        var shownWith: Any? = null
        // onShown is called with the dialog itself once the show has settled.
        dialog.show(root, onShown = { shownWith = it })
        settle()
        assertSame(dialog, shownWith)
        assertEquals("Add a nickname", dialog.binding.titleTV.text.toString())
        assertEquals("Delete", dialog.binding.checkbox.text.toString())
        assertEquals(View.VISIBLE, dialog.binding.checkboxContainer.visibility)

        // The checkbox is read inside positiveAction, so it must be ticked before the positive
        // click.
        dialog.binding.checkbox.performClick()
        dialog.binding.positiveBtn.performClick()
        settle()
        assertSame(dialog, positive)
        assertTrue(checked)
        // A null parent shows that the dialog removed itself after running its action.
        assertNull(dialog.parent)
    }

    @Test
    fun negativeButtonAndNoCheckbox() {
        val root = dialogRoot()
        var negative = false
        // There is no subtitleRes and no checkboxTextRes here, so both the subtitle and the
        // checkbox container stay GONE.
        val dialog = DialogFactory.createMessageDialog(
            root.context, titleText = "Title", positiveTextRes = R.string.continu,
            negativeAction = { negative = true }, negativeTextRes = R.string.dialog_cancel, iconRes = R.drawable.delete
        )
        dialog.show(root)
        settle()
        assertEquals(View.GONE, dialog.binding.checkboxContainer.visibility)
        assertEquals(View.GONE, dialog.binding.subtitleTV.visibility)
        dialog.binding.negativeBtn.performClick()
        settle()
        assertTrue(negative)
        assertNull(dialog.parent)
    }
}
