/*
 * Checks the remote page end to end. It pairs through the launcher and waits until the
 * RemoteFragment's button container has children. It then saves a PNG of the whole window, taps
 * six buttons found by their view tags, and compares the keys the TV recorded, one entry per tap
 * in tap order.
 */
package com.bravovik.remoteforvizio.remote

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.remote.ui.RemoteFragment
import com.bravovik.remoteforvizio.dialogs.settle
import com.bravovik.remoteforvizio.start.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.tv.TvStandIn
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemotePageTest {
    /**
     * Null until pairFromTheLauncher hands the TV to its lambda, so stopTv skips the stop when
     * pairing never got that far.
     */
    private var tv: TvStandIn? = null

    @After
    fun stopTv() {
        tv?.stop()
    }

    @Test
    fun remotePageShowsTheRemotesButtonsAndEachTapSendsItsKeyToTheTv() {
        val activity = pairFromTheLauncher { tv = it }
        waitFor { (activity.supportFragmentManager.fragments.firstOrNull { it is RemoteFragment } as RemoteFragment?)?.binding?.btnsContainer?.childCount ?: 0 > 0 }
        settle()
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/remote-page.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val keys = listOf("general_power", "volume_vol_up", "channel_chan_up", "1", "navigation_up", "general_exit")
        for ((i, key) in keys.withIndex()) {
            root.findViewWithTag<View>(key).performClick()
            // Waiting for the count to pass i after each tap keeps one key in flight at a time, so
            // the final list follows the tap order.
            waitFor { tv!!.keysReceived.size > i }
        }
        settle()
        assertEquals(listOf("11/2", "5/1", "4/3", "0/49", "3/8", "9/0"), tv!!.keysReceived)
    }
}
