package com.bravovik.remoteforvizio.connect

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.helpers.JsonHelper
import app.uistate.ConnectUiState
import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice
import android.view.ViewGroup
import app.devices.smart.DeviceService
import com.bravovik.remoteforvizio.R
import com.bravovik.remoteforvizio.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.bravovik.remoteforvizio.search.SearchActivityNew
import discovery.PlatformDiscoveryStandIn
import kotlinx.coroutines.runBlocking
import repository.DeviceRepository
import dialogs.InputDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import standin.tv.TvStandIn
import java.net.BindException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConnectTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test so the screen sees Wi-Fi: the shadow capabilities of the active
     * network gain the Wi-Fi transport.
     */
    @Before
    fun onWifi() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * Advances the paused main looper clock by 500 ms, running posted work and any delays that
     * fall due in that window.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * The device reaches the screen only through the SelectedDevice singleton, so it must be set
     * before the activity is built; discovered travels as the is_device_discovered extra.
     */
    private fun openConnect(device: ContactableDevice, discovered: Boolean): ConnectionActivity {
        SelectedDevice.device = device
        val intent = Intent(context, ConnectionActivity::class.java).putExtra("is_device_discovered", discovered)
        return Robolectric.buildActivity(ConnectionActivity::class.java, intent).setup().get().also { settle() }
    }

    private var tv: TvStandIn? = null

    /** Starts the TV on the first free known port and has the port scan try that port first. */
    private fun startTv() {
        // Tries the known ports in list order. A BindException means the port is taken, so the
        // next one is tried; success or any other exception ends the search. If every port throws
        // BindException, first throws NoSuchElementException.
        val port = DeviceService.knownPorts.first { port -> runCatching { tv = TvStandIn(port, "1234", false).start() }.exceptionOrNull() !is BindException }
        // Moving the chosen port to index 0 makes the connection's port scan try it before the
        // others.
        DeviceService.knownPorts.remove(port)
        DeviceService.knownPorts.add(0, port)
    }

    @After
    fun stopTv() {
        tv?.stop()
    }

    /** The status text under the animation when each PIN dialog showed. */
    private val statusAtDialogs = ArrayList<String>()

    /** Answers each PIN dialog shown (and seen) over the screen with the next code; returns the screen started next. */
    private fun pair(activity: ConnectionActivity, vararg codes: String): Pair<Intent?, Int> {
        // dialogs both counts the answered dialogs and indexes codes, so a dialog beyond the last
        // code throws ArrayIndexOutOfBoundsException.
        var dialogs = 0
        // Remembers the dialogs already answered, so one still on screen while its answer is
        // processed is not answered a second time.
        val answered = HashSet<InputDialog>()
        // Real time bounds the wait at 30 s, because the TV replies on other threads while the
        // looper clock is simulated.
        val deadline = System.currentTimeMillis() + 30000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // A started activity is the outcome; it is returned together with the number of
            // dialogs answered.
            shadowOf(activity).nextStartedActivity?.let { return it to dialogs }
            val root = activity.binding.root as ViewGroup
            // Only direct children of the binding root are searched, and the first InputDialog
            // among them is used.
            val dialog = (0 until root.childCount).map(root::getChildAt).filterIsInstance<InputDialog>().firstOrNull()
            // With no new dialog, the loop sleeps 10 ms of real time so replies from the TV's
            // threads can arrive.
            if (dialog == null || !answered.add(dialog)) Thread.sleep(10).also { continue }
            // A dialog still fading in would have alpha below 1, so this checks that each dialog
            // is fully shown before it is answered.
            assertEquals(1f, dialog.alpha)
            // Records the status line as each dialog appears; wrongPinAsksAgain reads the second
            // entry.
            statusAtDialogs += activity.binding.statusTv.text.toString()
            dialog.binding.codeET.setText(codes[dialogs++])
            dialog.binding.positiveBtn.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
        // Reached only when 30 s pass without a started activity; the message carries the view
        // model's current state.
        throw AssertionError("no outcome; state ${activity.connectViewModel.state.value}")
    }

    @Test
    fun pickedTvConnectsWithItsPinAndOpensTheRemote() {
        startTv()
        val activity = openConnect(ContactableDevice("127.0.0.1", "TV stand-in"), true)
        // Right after setup, before any PIN is answered, the view model is already in Connecting.
        assertTrue(activity.connectViewModel.state.value is ConnectUiState.Connecting)
        assertEquals("TV stand-in", activity.binding.subtitleTv.text.toString())

        // The single code 1234 matches the PIN the TV was started with, so one dialog leads to the
        // remote screen.
        val (next, dialogs) = pair(activity, "1234")
        assertEquals(1, dialogs)
        assertEquals("com.bravovik.remoteforvizio.onlinecontainer.types.smart.SmartOnlineContainerActivity", next!!.component!!.className)
        // The connect screen finishes itself once it has started the remote.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun wrongPinAsksAgain() {
        startTv()
        val activity = openConnect(ContactableDevice("127.0.0.1"), true)
        // The TV refuses 0000, which brings a second dialog, and that one takes 1234.
        val (next, dialogs) = pair(activity, "0000", "1234")
        assertEquals(2, dialogs)
        // statusAtDialogs[1] holds the status text shown when the second dialog appeared.
        assertEquals(context.getString(R.string.code_unsuccessful_please_try_again), statusAtDialogs[1])
        assertNotNull(next)
    }

    @Test
    fun pairedTvPickedFromTheAvailableListConnectsWithItsStoredToken() {
        startTv()
        // The first pass pairs with the PIN, so a token is stored for the second connect.
        pair(openConnect(ContactableDevice("127.0.0.1", "TV stand-in"), true), "1234")

        // The available list's row knows no port; no PIN is asked and the TV starts no new pairing.
        val (next, dialogs) = pair(openConnect(ContactableDevice("127.0.0.1"), true))
        assertNotNull(next)
        assertEquals(0, dialogs)
        // pairingStarts counts the pairings the TV began; a value of one means the second connect
        // used the stored token.
        assertEquals(1, tv!!.pairingStarts)
    }

    @Test
    fun savedTvIsHeardAfterTheSearchScreensScanFoundIt() {
        // Writes the saved TV to DeviceRepository before the search screen starts.
        runBlocking { DeviceRepository.save(SavedContactableDevice("den", "127.0.0.1", "Den TV")) }
        val search = Robolectric.buildActivity(SearchActivityNew::class.java).setup()
        settle()
        // The TV is reported while the search screen scans; the screen is then paused before the
        // connect screen opens.
        PlatformDiscoveryStandIn.reportTv("127.0.0.1", 7345, "Den TV")
        settle()
        search.pause()

        // Picked under My TVs: the connect screen's own scan waits for the TV to answer.
        val activity = openConnect(DeviceRepository.devices!!.first { it.id == "den" }, false)
        // With discovered false, it is this second report that the connect screen's own scan has
        // to hear.
        PlatformDiscoveryStandIn.reportTv("127.0.0.1", 7345, "Den TV")
        settle()
        assertTrue(activity.connectViewModel.deviceDiscovered)
    }

    @Test
    fun backStopsTheAttemptAndLeaves() {
        val activity = openConnect(ContactableDevice("127.0.0.1"), false)
        assertTrue(activity.connectViewModel.state.value is ConnectUiState.Connecting)
        // Opened with discovered false, the screen starts the device scanner while connecting.
        assertTrue(JsonHelper.deviceScanner().isScanning)

        activity.onBackPressedDispatcher.onBackPressed()

        assertTrue(activity.isFinishing)
        // Back must also stop the scanner and cancel the wake-up job, not just finish the screen.
        assertFalse(JsonHelper.deviceScanner().isScanning)
        assertTrue(activity.connectViewModel.wakeUpJob!!.isCancelled)
    }
}
