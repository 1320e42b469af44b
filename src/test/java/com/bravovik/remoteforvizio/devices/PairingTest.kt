package com.bravovik.remoteforvizio.devices

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.devices.smart.DeviceService
import app.devices.smart.RemoteViewModel
import com.bravovik.remoteforvizio.R
import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice
import dialogs.InputDialog
import events.ConnectedEvent
import events.ErrorEvent
import events.ShowDialogEvent
import connection.ConnectedStatus
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PrefsWrapper
import standin.tv.TvStandIn
import java.net.BindException

/**
 * The connect flow through RemoteViewModel and DeviceService against the TV stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
class PairingTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val root = ConstraintLayout(activity).also { activity.setContentView(it) }
    /**
     * Shared by every connect in a test; the flow writes token and lastConnectedPort onto this
     * object.
     */
    private val device = ContactableDevice("127.0.0.1")
    private var tv: TvStandIn? = null

    /** Starts the TV on the first free known port and has the port scan try that port first. */
    private fun startTv(blocked: Boolean = false): TvStandIn {
        // blocked is passed to the TV; with true, no PIN dialog appears and the attempt ends with
        // the blocked message, as blockedTvGivesTheBlockedMessage checks.
        val port = DeviceService.knownPorts.first { port -> runCatching { tv = TvStandIn(port, "1234", blocked).start() }.exceptionOrNull() !is BindException }
        DeviceService.knownPorts.remove(port)
        DeviceService.knownPorts.add(0, port)
        return tv!!
    }

    @After
    fun stopTv() {
        tv?.stop()
    }

    /** Connects a new remote to the device, answering each PIN dialog with the next code (null cancels); returns the outcome and the dialogs shown. */
    private fun connect(vararg codes: String?): Pair<Any?, Int> {
        val remote = RemoteViewModel()
        val events = ArrayList<Any?>()
        // observeForever collects values without a lifecycle owner; the loop below consumes them
        // in arrival order.
        remote.statusLiveData.observeForever { events.add(it) }
        remote.attachActivity(activity, MainScope())
        // The attempt starts here, and its results arrive only as statusLiveData values read by
        // the loop.
        remote.connect(device, activity)
        var dialogs = 0
        val deadline = System.currentTimeMillis() + 30000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // When nothing is queued, the loop sleeps 10 ms of real time and treats the turn as
            // empty, since the TV replies on other threads.
            val event = events.removeFirstOrNull() ?: Thread.sleep(10).let { null }
            // Either a ConnectedEvent or an ErrorEvent ends the attempt, and the loop returns it
            // together with the dialog count.
            if (event is ConnectedEvent || event is ErrorEvent) return event to dialogs
            if (event !is ShowDialogEvent) continue
            val dialog = event.dialog as InputDialog
            // The view model only hands the dialog over in the event; the test shows it on root,
            // as a screen would.
            dialog.show(root)
            shadowOf(Looper.getMainLooper()).idle()
            // A dialog beyond the codes given throws ArrayIndexOutOfBoundsException; a null code
            // presses the negative button instead of typing.
            val code = codes[dialogs++]
            if (code == null) dialog.binding.negativeBtn.performClick()
            else dialog.binding.codeET.setText(code).also { dialog.binding.positiveBtn.performClick() }
        }
        throw AssertionError("no outcome; events: $events")
    }

    @Test
    fun rightPinStoresTokenAndPortAndConnects() {
        val tv = startTv()
        val (outcome, dialogs) = connect("1234")
        assertTrue(outcome is ConnectedEvent)
        assertEquals(1, dialogs)
        // The token is written onto the device object and, as the last assert shows, into
        // PrefsWrapper under the connection token key.
        assertNotNull(device.token)
        assertEquals(tv.port, device.lastConnectedPort)
        assertEquals(device.token, PrefsWrapper.instance.getString("garralia_post_connection_token", null))
    }

    @Test
    fun wrongPinAsksAgain() {
        startTv()
        val (outcome, dialogs) = connect("0000", "1234")
        assertEquals(2, dialogs)
        assertTrue(outcome is ConnectedEvent)
    }

    @Test
    fun cancelEndsWithItsMessage() {
        startTv()
        val (outcome, _) = connect(null)
        // Cancelling the PIN dialog ends in an ErrorEvent whose exception message is Cancelled!.
        assertEquals("Cancelled!", (outcome as ErrorEvent).exception?.message)
    }

    @Test
    fun blockedTvGivesTheBlockedMessage() {
        startTv(blocked = true)
        // No codes are given, so any dialog would throw; zero dialogs is also asserted.
        val (outcome, dialogs) = connect()
        assertEquals(0, dialogs)
        assertEquals(activity.getString(R.string.devMessagePairingBlocked), (outcome as ErrorEvent).exception?.message)
    }

    @Test
    fun nextConnectReusesTheStoredToken() {
        val tv = startTv()
        connect("1234")
        val (outcome, dialogs) = connect()
        assertTrue(outcome is ConnectedEvent)
        assertEquals(0, dialogs)
        // The TV saw only one pairing across both connects, so the second connect used the token
        // stored by the first.
        assertEquals(1, tv.pairingStarts)
    }

    @Test
    fun reconnectFollowsWhetherTheTvTakesTheStoredToken() {
        startTv()
        connect("1234")
        val remote = RemoteViewModel()
        // A new view model with no connect call still reaches ConnectedStatus, using the token
        // stored in PrefsWrapper.
        runBlocking { remote.establishConnection() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ConnectedStatus, remote.connectionStatus.value)
        // Overwriting the stored token with one the TV never issued turns the next attempt into a
        // fatal ErrorEvent.
        PrefsWrapper.instance.putString("garralia_post_connection_token", "stale")
        runBlocking { remote.establishConnection() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue((remote.connectionStatus.value as ErrorEvent).fatal)
    }
}
