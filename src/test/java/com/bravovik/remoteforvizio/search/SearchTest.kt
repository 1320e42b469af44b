/*
 * Tests SearchActivityNew with the network faked through Robolectric shadows and discovery driven
 * through PlatformDiscoveryStandIn. onWifi gives the active network Wi-Fi capabilities, and must
 * run before the screen opens. openSearch runs setup on the shared controller and settles.
 * closeSearch tears the screen down after each test unless it is already destroyed. Tests then
 * report a TV, fail discovery, long-press or pick a row, and read the adapters, dialogs, toasts
 * and next started activity.
 */
package com.bravovik.remoteforvizio.search

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.nsd.NsdManager
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.helpers.JsonHelper
import com.bravovik.remoteforvizio.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.bravovik.remoteforvizio.connect.ConnectionActivity
import android.view.View
import devices.AvailableDevicesAdapter
import devices.MyDevicesAdapter
import discovery.PlatformDiscoveryStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import popups.MessageDialog
import repository.DeviceRepository
import session.SelectedDevice
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val connectivity = context.getSystemService(ConnectivityManager::class.java)!!

    private fun onWifi() {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Only the Wi-Fi transport is added to otherwise empty capabilities.
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * JUnit builds a new test instance for every test, so each test gets its own controller.
     */
    private val screen = Robolectric.buildActivity(SearchActivityNew::class.java)

    private fun openSearch(): SearchActivityNew {
        screen.setup()
        settle()
        return screen.get()
    }

    @After
    fun closeSearch() {
        if (screen.get().isDestroyed.not()) screen.pause().stop().destroy()
    }

    /**
     * Advances the main looper by 500 ms, running any work posted to fall due within that span.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun scanListsTheTvFoundAndTheSavedTvs() {
        // The saved device goes into the repository before the screen opens, so the saved list can
        // include it.
        runBlocking { DeviceRepository.save(SavedContactableDevice("1", "127.0.0.2", "Bedroom TV")) }
        onWifi()
        val activity = openSearch()
        // With Wi-Fi present, scanning has already started by the time setup returns.
        assertTrue(JsonHelper.deviceScanner().isScanning)

        PlatformDiscoveryStandIn.reportTv("127.0.0.1", 7345)
        settle()

        val available = activity.binding.availableDevicesRV.adapter as AvailableDevicesAdapter
        assertEquals(listOf("127.0.0.1"), available.devices.map { it.ip })
        assertEquals("TV stand-in", available.devices[0].name)
        val saved = (activity.binding.myDevicesRV.adapter as MyDevicesAdapter).repository.devices!!
        assertTrue(saved.any { it.name == "Bedroom TV" })
        // The adapter shows one row per repository entry, so its count equals the saved list's
        // size.
        assertEquals(saved.size, activity.binding.myDevicesRV.adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.binding.myDevicesRV.visibility)
    }

    @Test
    fun noNetworkShowsTheNoWifiBanner() {
        // Both an inactive default network and null capabilities are set, so no transport can be
        // found.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, null)
        val activity = openSearch()
        assertNotNull(activity.findNoWifiBanner())
        assertTrue(!JsonHelper.deviceScanner().isScanning)
    }

    @Test
    fun scanErrorShowsItsMessage() {
        onWifi()
        openSearch()
        val nsd = shadowOf(context.getSystemService(NsdManager::class.java))
        val type = JsonHelper.deviceScanner().serviceTypes.first()
        // Calling onStartDiscoveryFailed on the listener registered for the first service type
        // makes discovery fail without any real NSD.
        nsd.getDiscoveryListeners(type)!!.first().onStartDiscoveryFailed(type, NsdManager.FAILURE_INTERNAL_ERROR)
        settle()
        assertEquals(context.getString(com.bravovik.remoteforvizio.R.string.search_discovery_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun longPressOnASavedTvShowsItsDialog() {
        runBlocking { DeviceRepository.save(SavedContactableDevice("2", "127.0.0.1", "Kitchen TV")) }
        onWifi()
        val activity = openSearch()
        val list = activity.binding.myDevicesRV
        // measure(0, 0) passes unspecified specs. The 1000 by 1000 layout then gives the rows view
        // holders.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // The row is found by id because other saved devices may sit before it in the repository
        // list.
        val row = (0 until list.adapter!!.itemCount).first { (list.adapter as MyDevicesAdapter).repository.devices!![it].id == "2" }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performLongClick()
        settle()

        val root = activity.binding.root
        // The dialog is added as a direct child of the root. single fails if there are none or
        // several.
        val dialog = (0 until root.childCount).map(root::getChildAt).filterIsInstance<MessageDialog>().single()
        assertEquals("Kitchen TV", dialog.binding.titleTV.text.toString())
        assertEquals(1f, dialog.alpha)
    }

    @Test
    fun pickingTheTvOpensTheConnectScreenForIt() {
        onWifi()
        val activity = openSearch()
        PlatformDiscoveryStandIn.reportTv("127.0.0.1", 7345)
        settle()
        val list = activity.binding.availableDevicesRV
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // nextStartedActivity removes the intent it returns from the shadow's queue.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ConnectionActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("is_device_discovered", false))
        assertEquals("127.0.0.1", SelectedDevice.device!!.ip)
    }
}
