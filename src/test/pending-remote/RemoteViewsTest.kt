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
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoteViewsTest {
    @org.junit.Before
    fun noRemote() {
        App.currentRemote = null
    }

    private fun screen() = Robolectric.buildActivity(SmartOnlineContainerActivity::class.java).setup().get().also { settle() }

    @Test
    fun settingsButtonOpensTheFeaturesListWithRedDotsFromPrefs() {
        // Cast has two red dots: one seen makes it unseen; Settings has none.
        c_2.q().putInt(1, "CAST_last_updates_count")
        val activity = screen()
        activity.containerBinding.topBar.getBinding().settingsBtn.performClick()
        settle()
        val list = activity.containerBinding.topBarRV
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(6, list.adapter!!.itemCount)
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 600, list.measuredHeight)
        fun dot(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.redDot)!!.visibility
        assertEquals(View.GONE, dot(0))
        assertEquals(View.VISIBLE, dot(1))
        // A second tap hides the list.
        activity.containerBinding.topBar.getBinding().settingsBtn.performClick()
        settle()
        assertEquals(View.GONE, list.visibility)

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        activity.containerBinding.topBar.getBinding().settingsBtn.performClick()
        settle()
        root.draw(android.graphics.Canvas(bitmap))
        File("target/remote-top-bar.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun stripEditModeRemovesAnItemAndSavesTheOrder() {
        val activity = screen()
        val fragment = StripFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.container, fragment).commitNow()
        val strip = fragment.topStripView!!
        strip.setRecycleView(3)
        strip.listAdapter.items = arrayListOf(LabelStripItem(StripStyle.APP, "A", "a"), LabelStripItem(StripStyle.APP, "B", "b"), LabelStripItem(StripStyle.INPUT, "C", "c"))
        strip.listAdapter.notifyDataSetChanged()
        settle()
        tap(strip.binding.editBtn)
        settle()
        assertTrue(strip.inEditMode)
        val firstCell = strip.binding.itemsRV.findViewHolderForAdapterPosition(0)!!.itemView as android.view.ViewGroup
        tap(firstCell.findViewWithTag(55))
        settle()
        // The done button of the top bar ends the edit and saves the order.
        tap(activity.containerBinding.topBar.getBinding().doneBtn)
        settle()
        val saved = JSONObject(c_2.q().getString("touch_pad_top_strip_items", null)!!)
        assertEquals("b", saved.getString("0"))
        assertEquals("c", saved.getString("1"))
        assertEquals(2, saved.length())
    }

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
        assertEquals(1, keysLaunched)
    }
}
