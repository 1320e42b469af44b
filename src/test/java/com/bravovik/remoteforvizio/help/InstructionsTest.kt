/*
 * Goes from the launcher's question-mark control to HelpSelectionActivity. For each of the first
 * three help rows, it expands the row, clicks its action and builds the InstructionsActivityNew
 * that starts. The texts of each instructions screen are gathered with collectTexts and compared
 * after the loop, and the second screen is also drawn to a PNG under target. Native graphics mode
 * lets that drawing produce real pixels. Back must finish each instructions screen while the help
 * list stays open.
 */
package com.bravovik.remoteforvizio.help

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bravovik.remoteforvizio.R
import com.bravovik.remoteforvizio.instructionsnew.InstructionsActivityNew
import com.bravovik.remoteforvizio.remoteselect.RemoteSelectActivity
import com.bravovik.remoteforvizio.start.collectTexts
import com.bravovik.remoteforvizio.start.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Help: from the launcher's "?", a help item's action opens its instructions; back returns to the list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InstructionsTest {

    @Test
    fun helpItemActionOpensItsInstructionsAndBackReturns() {
        val launcher = Robolectric.buildActivity(RemoteSelectActivity::class.java).setup().get()
        launcher.TVQuestionMark.performClick()
        // The help screen is built from the intent the launcher started, so it gets the same
        // extras.
        val help = Robolectric.buildActivity(HelpSelectionActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val list = help.binding.contentParentView as RecyclerView
        // The list fills asynchronously; four rows are expected, and three of them are visited.
        waitFor { list.adapter != null && list.childCount == 4 }

        val shown = ArrayList<List<String>>()
        for (position in 0 until 3) {
            list.getChildAt(position).performClick()
            // A click expands the row, and its helpAction is clicked only once helpChild is
            // visible.
            waitFor { ViewCompat.requireViewById<View>(list.getChildAt(position), R.id.helpChild).visibility == View.VISIBLE }
            ViewCompat.requireViewById<TextView>(list.getChildAt(position), R.id.helpAction).performClick()
            // nextStartedActivity consumes the recorded intent, so each pass sees only the start
            // its own click caused.
            val started = shadowOf(help).nextStartedActivity
            assertEquals(InstructionsActivityNew::class.java.name, started.component!!.className)
            val instructions = Robolectric.buildActivity(InstructionsActivityNew::class.java, started).setup().get()
            val texts = ArrayList<String>()
            collectTexts(instructions.window.decorView, texts)
            shown.add(texts)
            if (position == 1) saveScreen(instructions, "target/instructions-screen.png")
            // No video player: back closes the screen, leaving the help list.
            instructions.onBackPressedDispatcher.onBackPressed()
            assertTrue(instructions.isFinishing)
        }
        // The second screen's title and its two lines, in view order.
        assertEquals(listOf("Pairing", "Keep the TV on while pairing.", "A wrong PIN asks again."), shown[1])
        // For the other two screens, only the first text, their title, is checked.
        assertEquals(listOf("TV not found", "Keys"), listOf(shown[0][0], shown[2][0]))
        assertFalse(help.isFinishing)
    }

    private fun saveScreen(activity: Activity, path: String) {
        val root = activity.window.decorView
        // The bitmap takes the decor view's laid-out size; a width or height of zero makes
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // use closes the stream after writing; PNG is lossless, so the quality value has no
        // effect, and the target directory must already exist.
        File(path).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
