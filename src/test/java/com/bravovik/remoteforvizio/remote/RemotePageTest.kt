package com.bravovik.remoteforvizio.remote

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import app.devices.smart.DeviceService
import app.remote.ui.RemoteFragment
import com.bravovik.remoteforvizio.connect.ConnectionActivity
import com.bravovik.remoteforvizio.onlinecontainer.types.smart.SmartOnlineContainerActivity
import com.bravovik.remoteforvizio.remoteselect.RemoteSelectActivity
import com.bravovik.remoteforvizio.search.SearchActivityNew
import com.bravovik.remoteforvizio.dialogs.settle
import com.bravovik.remoteforvizio.start.waitFor
import container.BaseOnlineContainerActivity
import dialogs.InputDialog
import discovery.PlatformDiscoveryStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.tv.TvStandIn
import java.io.File
import java.net.BindException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemotePageTest {
    private var tv: TvStandIn? = null

    @After
    fun stopTv() {
        tv?.stop()
    }

    /** From the launcher: the Wi-Fi remote is chosen, the TV stand-in found and paired with its PIN; the remote screen it opens. */
    private fun pairedRemoteScreen(): SmartOnlineContainerActivity {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        val port = DeviceService.knownPorts.first { port -> runCatching { tv = TvStandIn(port, "1234", false).start() }.exceptionOrNull() !is BindException }
        DeviceService.knownPorts.remove(port)
        DeviceService.knownPorts.add(0, port)
        val launcher = Robolectric.buildActivity(RemoteSelectActivity::class.java).setup().get()
        waitFor { launcher.remotesRV.childCount > 0 }
        launcher.remotesRV.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val search = Robolectric.buildActivity(SearchActivityNew::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        PlatformDiscoveryStandIn.reportTv("127.0.0.1", port)
        settle()
        search.binding.availableDevicesRV.run { measure(0, 0); layout(0, 0, 1000, 1000); findViewHolderForAdapterPosition(0)!!.itemView.performClick() }
        val connect = Robolectric.buildActivity(ConnectionActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()
        var next: Intent? = null
        val end = System.currentTimeMillis() + 30_000
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            (BaseOnlineContainerActivity.findCurrentDialog(connect) as? InputDialog)?.binding?.run { codeET.setText("1234"); positiveBtn.performClick() }
            next = shadowOf(connect).nextStartedActivity
        }
        return Robolectric.buildActivity(SmartOnlineContainerActivity::class.java, next).setup().get()
    }

    @Test
    fun remotePageShowsTheRemotesButtonsAndEachTapSendsItsKeyToTheTv() {
        val activity = pairedRemoteScreen()
        waitFor { (activity.supportFragmentManager.fragments.firstOrNull { it is RemoteFragment } as RemoteFragment?)?.binding?.btnsContainer?.childCount ?: 0 > 0 }
        settle()
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/remote-page.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val keys = listOf("general_power", "volume_vol_up", "channel_chan_up", "1", "navigation_up")
        for ((i, key) in keys.withIndex()) {
            root.findViewWithTag<View>(key).performClick()
            waitFor { tv!!.keysReceived.size > i }
        }
        settle()
        assertEquals(listOf("11/2", "5/1", "4/3", "0/49", "3/8"), tv!!.keysReceived)
    }
}
