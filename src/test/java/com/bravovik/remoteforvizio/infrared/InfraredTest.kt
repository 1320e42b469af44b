/*
 * Opens the launcher and waits until its remote strip holds three entries. For the entries at
 * positions 1 and 2, it clicks the row, builds the IR screen that starts, and checks the two
 * notice texts. The first IR screen is also drawn to a PNG under target. The infraredSearch button
 * must start an ACTION_VIEW intent whose SearchText query parameter holds the search phrase.
 */
package com.bravovik.remoteforvizio.infrared

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.bravovik.remoteforvizio.R
import com.bravovik.remoteforvizio.onlinecontainer.types.ir.builtin.OnlineContainerIRActivity
import com.bravovik.remoteforvizio.onlinecontainer.types.ir.input.OnlineContainerIRInputActivity
import com.bravovik.remoteforvizio.remoteselect.RemoteSelectActivity
import com.bravovik.remoteforvizio.start.collectTexts
import com.bravovik.remoteforvizio.start.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** IR remotes: chosen in the launcher, each opens the infrared notice, whose button searches for a transmitter. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InfraredTest {

    @Test
    fun irRemotesShowTheNoticeAndItsButtonOpensTheSearch() {
        val launcher = Robolectric.buildActivity(RemoteSelectActivity::class.java).setup().get()
        val strip = launcher.remotesRV
        // Waiting for childCount > 0 ensures rows are laid out before the strip is scrolled.
        waitFor { strip.adapter!!.itemCount == 3 && strip.childCount > 0 }
        val screens = listOf(OnlineContainerIRActivity::class.java, OnlineContainerIRInputActivity::class.java)
        for ((index, screen) in screens.withIndex()) {
            // The two IR remotes sit at positions 1 and 2, that is index plus one; position 0 is
            // the row LauncherPairing clicks to pair.
            strip.scrollToPosition(index + 1)
            // After a scroll, the holder can stay null until layout runs, hence the wait.
            waitFor { strip.findViewHolderForAdapterPosition(index + 1) != null }
            strip.findViewHolderForAdapterPosition(index + 1)!!.itemView.performClick()
            val started = shadowOf(launcher).nextStartedActivity
            assertEquals(screen.name, started.component!!.className)
            val ir = Robolectric.buildActivity(screen, started).setup().get()
            val texts = ArrayList<String>()
            collectTexts(ir.window.decorView, texts)
            // The whole screen shows only these two texts, in this order.
            assertEquals(listOf("This remote needs an infrared transmitter on your phone.", "Find an infrared transmitter"), texts)
            if (index == 0) {
                val root = ir.window.decorView
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                File("target/infrared-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            // infraredSearch is looked up by id on the started screen rather than through a
            // binding.
            ir.findViewById<android.view.View>(R.id.infraredSearch)!!.performClick()
            val search = shadowOf(ir).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, search.action)
            // getQueryParameter decodes the value, so the phrase is compared with its plain
            // spaces.
            assertEquals("phone infrared transmitter", search.data!!.getQueryParameter("SearchText"))
        }
    }
}
