/*
 * Tests the top bar and the strip on Host, a bare BaseOnlineContainerActivity, and noRemote clears
 * App.currentRemote before each test. One test seeds a prefs count, opens the features list with
 * the settings button, checks its red dots and toggles the list off. It then reopens the list to
 * save a PNG of the window. The other test puts a StripFragment into R.id.container and fills
 * three cells. It removes one cell in edit mode, ends the edit with the top bar's done button, and
 * checks that a new StripFragment reads back the saved order.
 */
package com.bravovik.remoteforvizio.remote

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import com.bravovik.remoteforvizio.App
import com.bravovik.remoteforvizio.R
import com.bravovik.remoteforvizio.dialogs.settle
import com.bravovik.remoteforvizio.dialogs.tap
import container.BaseOnlineContainerActivity
import prefs.PrefsWrapper
import screens.ScreenType
import com.bravovik.remoteforvizio.topstrip.top.TopStripView
import fragments.StripFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import strip.ui.LabelStripItem
import strip.ui.StripStyle
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TopBarAndStripTest {
    /** The plainest online container: the top bar over an empty container. */
    class Host : BaseOnlineContainerActivity() {
        /**
         * Host overrides only screenType; everything else comes from BaseOnlineContainerActivity.
         */
        override val screenType = ScreenType.ONLINE_CONTAINER_SMART
    }

    @org.junit.Before
    fun noRemote() {
        App.currentRemote = null
    }

    /**
     * Builds the activity through setup, then settles the looper once before handing it back.
     */
    private fun screen() = Robolectric.buildActivity(Host::class.java).setup().get().also { settle() }

    @Test
    fun settingsButtonOpensTheFeaturesListWithRedDotsFromPrefs() {
        // Cast has two red dots: one seen makes it unseen; Settings has none.
        PrefsWrapper.instance.putInt(1, "CAST_last_updates_count")
        val activity = screen()
        activity.containerBinding.topBar.getBinding().settingsBtn.performClick()
        settle()
        val list = activity.containerBinding.topBarRV
        assertEquals(View.VISIBLE, list.visibility)
        // Six feature rows, and the red dots are read from the first two.
        assertEquals(6, list.adapter!!.itemCount)
        // Laying the list out by hand at 600 wide creates the view holders that dot looks up;
        // without it findViewHolderForAdapterPosition returns null.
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
        // The bitmap is sized before the third tap, which reopens the list so the saved picture
        // shows it open.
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
        // Three cells, matching the three items set next and the three positions read by shown.
        strip.setRecycleView(3)
        strip.listAdapter.items = arrayListOf(LabelStripItem(StripStyle.APP, "A", "a"), LabelStripItem(StripStyle.APP, "B", "b"), LabelStripItem(StripStyle.INPUT, "C", "c"))
        // The items list is replaced directly, so the adapter has to be told to rebind.
        strip.listAdapter.notifyDataSetChanged()
        settle()
        tap(strip.binding.editBtn)
        settle()
        assertTrue(strip.inEditMode)
        val firstCell = strip.binding.itemsRV.findViewHolderForAdapterPosition(0)!!.itemView as android.view.ViewGroup
        // Tapping the view tagged 55 inside the first cell removes that cell's item, as the
        // assertion below shows.
        tap(firstCell.findViewWithTag(55))
        settle()
        // The items after the removed one move up and an empty slot fills the end.
        assertEquals(listOf("B", "C", null), shown(strip))
        // The done button of the top bar ends the edit and saves the order; a new start shows it.
        tap(activity.containerBinding.topBar.getBinding().doneBtn)
        settle()
        val next = StripFragment()
        // Replacing with a fresh fragment means the order shown can only come from what the done
        // button saved.
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, next).commitNow()
        next.topStripView!!.setRecycleView(3)
        settle()
        assertEquals(listOf("B", "C", null), shown(next.topStripView!!))
        // mapNotNull drops the empty slot, leaving only the ids of the two kept items.
        assertEquals(listOf("b", "c"), next.topStripView!!.listAdapter.items.mapNotNull { (it as? LabelStripItem)?.id })
    }

    /** The texts the strip's three cells show; null for an empty slot. */
    private fun shown(strip: TopStripView) = (0 until 3).map {
        // findViewById is typed nullable, so a cell without a text view yields null instead of
        // throwing.
        strip.binding.itemsRV.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView?>(R.id.text)?.text?.toString()
    }
}
