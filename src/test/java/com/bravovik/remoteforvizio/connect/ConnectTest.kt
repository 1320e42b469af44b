package com.bravovik.remoteforvizio.connect

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.helpers.JsonHelper
import app.uistate.ConnectUiState
import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import session.SelectedDevice
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConnectTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun onWifi() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun openConnect(device: ContactableDevice, discovered: Boolean): ConnectionActivity {
        SelectedDevice.device = device
        val intent = Intent(context, ConnectionActivity::class.java).putExtra("is_device_discovered", discovered)
        return Robolectric.buildActivity(ConnectionActivity::class.java, intent).setup().get().also { settle() }
    }

    @Test
    fun backStopsTheAttemptAndLeaves() {
        val activity = openConnect(ContactableDevice("127.0.0.1"), false)
        assertTrue(activity.connectViewModel.state.value is ConnectUiState.Connecting)
        assertTrue(JsonHelper.deviceScanner().isScanning)

        activity.onBackPressedDispatcher.onBackPressed()

        assertTrue(activity.isFinishing)
        assertFalse(JsonHelper.deviceScanner().isScanning)
        assertTrue(activity.connectViewModel.wakeUpJob!!.isCancelled)
    }
}
