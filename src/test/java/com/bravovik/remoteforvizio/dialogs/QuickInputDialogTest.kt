/*
 * Checks that QuickInputDialog reports each change to its field and passes the typed text to
 * userOnDoneClick when the done image is tapped, and that it then closes.
 */
package com.bravovik.remoteforvizio.dialogs

import app.ui.dialogs.QuickInputDialog
import databinding.QuickInputBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuickInputDialogTest {

    @Test
    fun doneReturnsTheTypedText() {
        val root = dialogRoot()
        val dialog = QuickInputDialog(root.context)
        val changes = ArrayList<String>()
        var done: String? = null
        dialog.userOnTextChange = { _, text, _ -> changes += text }
        dialog.userOnDoneClick = { done = it }
        dialog.show(root)
        settle()
        val binding = dialog.binding as QuickInputBinding
        binding.inputET.setText("ab")
        // The text grows from ab to abc, so the watcher reports a change rather than a deletion.
        binding.inputET.append("c")
        tap(binding.doneImage)
        settle()
        // setText and append each produce exactly one change report.
        assertEquals(listOf("ab", "abc"), changes)
        assertEquals("abc", done)
        assertNull(dialog.parent)
    }
}
