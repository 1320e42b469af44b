/*
 * Pairs through every screen from the first tap, for tests that need a connected remote screen.
 * The connectivity shadow reports Wi-Fi, and a TvStandIn is started on the first free known port,
 * which is moved to the front of DeviceService.knownPorts. The launcher, search and connect
 * screens are each built from the intent the previous screen started. The connect screen's looper
 * is then polled until it starts the next screen, with each new PIN dialog answered with 1234.
 */
package com.bravovik.remoteforvizio.remote

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.devices.smart.DeviceService
import com.bravovik.remoteforvizio.connect.ConnectionActivity
import com.bravovik.remoteforvizio.dialogs.settle
import com.bravovik.remoteforvizio.onlinecontainer.types.smart.SmartOnlineContainerActivity
import com.bravovik.remoteforvizio.remoteselect.RemoteSelectActivity
import com.bravovik.remoteforvizio.search.SearchActivityNew
import com.bravovik.remoteforvizio.start.waitFor
import container.BaseOnlineContainerActivity
import dialogs.InputDialog
import discovery.PlatformDiscoveryStandIn
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.tv.TvStandIn
import java.net.BindException
import java.time.Duration

/**
 * As a user: on Wi-Fi, the launcher's Wi-Fi remote is chosen, the TV stand-in (started on the first free known port,
 * handed to [started]) is found and picked, and each PIN dialog is answered with its PIN; the remote screen it opens.
 */
fun pairFromTheLauncher(started: (TvStandIn) -> Unit): SmartOnlineContainerActivity {
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    // started is called inside runCatching, so any exception it throws, other than a
    // BindException, also ends the port search.
    val port = DeviceService.knownPorts.first { port -> runCatching { started(TvStandIn(port, "1234", false).start()) }.exceptionOrNull() !is BindException }
    DeviceService.knownPorts.remove(port)
    DeviceService.knownPorts.add(0, port)
    val launcher = Robolectric.buildActivity(RemoteSelectActivity::class.java).setup().get()
    // The remote strip fills asynchronously, so row 0 has no holder to click until it is laid out.
    waitFor { launcher.remotesRV.childCount > 0 }
    launcher.remotesRV.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    val search = Robolectric.buildActivity(SearchActivityNew::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
    // Discovery reports the TV at the chosen port once the search screen is up.
    PlatformDiscoveryStandIn.reportTv("127.0.0.1", port)
    settle()
    // The list is measured and laid out to 1000 by 1000 by hand, so row 0 gets a view holder that
    // can be clicked.
    search.binding.availableDevicesRV.run { measure(0, 0); layout(0, 0, 1000, 1000); findViewHolderForAdapterPosition(0)!!.itemView.performClick() }
    val connect = Robolectric.buildActivity(ConnectionActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()
    var pin: InputDialog? = null
    var next: Intent? = null
    val end = System.currentTimeMillis() + 30_000
    // The loop ends on a started activity or after 30 s of real time, whichever comes first.
    while (next == null && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // findCurrentDialog looks up the dialog currently shown over the connect screen; anything
        // other than an InputDialog becomes null.
        val dialog = BaseOnlineContainerActivity.findCurrentDialog(connect) as? InputDialog
        // dialog != pin skips a dialog that was already answered and is still on screen.
        if (dialog != null && dialog != pin) dialog.binding.run { codeET.setText("1234"); positiveBtn.performClick() }
        // pin keeps the last dialog seen during turns when none is showing.
        pin = dialog ?: pin
        next = shadowOf(connect).nextStartedActivity
    }
    // The remote screen is built from the intent the connect screen started, so it receives that
    // intent's extras.
    return Robolectric.buildActivity(SmartOnlineContainerActivity::class.java, next).setup().get()
}
