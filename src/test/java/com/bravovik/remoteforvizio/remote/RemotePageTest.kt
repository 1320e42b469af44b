package com.bravovik.remoteforvizio.remote

import android.graphics.Bitmap
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.Button
import app.devices.smart.RemoteViewModel
import app.remote.ui.RemoteFragment
import com.bravovik.remoteforvizio.App
import com.bravovik.remoteforvizio.R
import com.bravovik.remoteforvizio.dialogs.settle
import com.bravovik.remoteforvizio.dialogs.tap
import com.bravovik.remoteforvizio.onlinecontainer.types.smart.SmartOnlineContainerActivity
import com.bumptech.glide.c_2
import fragments.StripFragment
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import strip.ui.LabelStripItem
import strip.ui.StripStyle
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.coroutines.CoroutineContext

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class RemotePageTest {
    @org.junit.Before
    fun noRemote() {
        App.currentRemote = null
    }

    private fun screen() = Robolectric.buildActivity(SmartOnlineContainerActivity::class.java).setup().get().also { settle() }

    @Test
    fun remotePageShowsTheLastRemoteImageAndAButtonClickReachesOnRemoteBtnClick() {
        val image = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }
        val bytes = ByteArrayOutputStream().also { image.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        c_2.q().putString("last_used_remote_iv", Base64.encodeToString(bytes, Base64.NO_WRAP))
        var keysLaunched = 0
        val activity = screen()
        App.currentRemote = RemoteViewModel().apply {
            scope = CoroutineScope(object : CoroutineDispatcher() {
                override fun dispatch(context: CoroutineContext, block: Runnable) { keysLaunched++ }
            })
        }
        val fragment = RemoteFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.container, fragment).commitNow()
        val button = Button(activity).apply { tag = "power" }
        fragment.binding!!.btnsContainer.addView(button)
        for (i in 0 until 50) {
            if (fragment.binding!!.remoteIV.drawable != null) break
            Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(fragment.binding!!.remoteIV.drawable != null)
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, keysLaunched)
    }
}
