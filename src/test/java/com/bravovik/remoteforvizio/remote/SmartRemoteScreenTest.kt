/*
 * Drives SmartOnlineContainerActivity under Robolectric. Most tests build it over a fresh
 * RemoteViewModel through connectedScreen, which sets App.currentRemote and App.currentDevice
 * before the activity is built and marks the remote connected only afterwards. Other tests use
 * PairedRemote, whose TV answers real commands. State kept in App and PrefsWrapper carries over
 * between screens within one test, which the red-dot and back-stack tests rely on. The tv field
 * holds any TV a test starts so stopTv can stop it, and a test that stops the TV itself clears the
 * field.
 */
package com.bravovik.remoteforvizio.remote

import android.view.View
import android.view.inputmethod.EditorInfo
import app.command.PowerState
import app.devices.smart.RemoteViewModel
import app.galrero.AppsInputsLoader
import app.ui.dialogs.PickerDialog
import app.ui.dialogs.QuickInputDialog
import com.bravovik.remoteforvizio.App
import com.bravovik.remoteforvizio.R
import com.bravovik.remoteforvizio.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.bravovik.remoteforvizio.dialogs.settle
import com.bravovik.remoteforvizio.dialogs.tap
import com.bravovik.remoteforvizio.onlinecontainer.types.smart.SmartOnlineContainerActivity
import com.bravovik.remoteforvizio.start.waitFor
import commands.PairedRemote
import connection.ConnectedStatus
import container.BaseOnlineContainerActivity
import databinding.PickerDialogBinding
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import popups.MessageDialog
import prefs.PrefsWrapper
import standin.tv.TvStandIn

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SmartRemoteScreenTest {
    /** The smart screen over a remote whose TV reported itself connected. */
    private fun connectedScreen(): Pair<SmartOnlineContainerActivity, RemoteViewModel> {
        val remote = RemoteViewModel()
        App.currentRemote = remote
        // The info test expects this nickname with the IP in parentheses as the dialog title.
        App.currentDevice = SavedContactableDevice("1", "127.0.0.1", "Living room TV").apply { nickname = "Den" }
        val activity = Robolectric.buildActivity(SmartOnlineContainerActivity::class.java).setup().get()
        // The sleep and settle let setup's queued work run first. The status is then switched to
        // ConnectedStatus and settled again, so the screen sees the change after it is already up.
        Thread.sleep(300); settle()
        remote.connectionStatus.value = ConnectedStatus
        settle()
        return activity to remote
    }

    @Test
    fun pairingFromTheLauncherOpensTheRemoteShowingConnected() {
        // The lambda stores the TV handed over during pairing so stopTv can stop it.
        val activity = pairFromTheLauncher { tv = it }
        waitFor { activity.isConnected() }
        assertEquals("Connected", activity.containerBinding.topBar.getBinding().featureText.text.toString())
    }

    @Test
    fun searchDialogKeepsTheTypedText() {
        val (activity, _) = connectedScreen()
        activity.showSearchDialog(null)
        settle()
        // findCurrentDialog returns whatever dialog is on top, so the cast fails the test if a
        // different kind is showing. An alpha of 1 means the dialog is fully shown.
        val dialog = BaseOnlineContainerActivity.findCurrentDialog(activity) as QuickInputDialog
        assertEquals(1f, dialog.alpha)
        dialog.binding.inputET.setText("news")
        // pendingSearchText follows the typing before Done is pressed. It still holds the text
        // after the dialog has closed.
        assertEquals("news", activity.pendingSearchText)
        dialog.binding.inputET.onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle()
        assertEquals("news", activity.pendingSearchText)
        assertNull(BaseOnlineContainerActivity.findCurrentDialog(activity))
    }

    private var tv: TvStandIn? = null

    @After
    fun stopTv() {
        tv?.stop()
    }

    @Test
    fun infoShowsTheSavedDeviceDialog() {
        val (activity, _) = connectedScreen()
        tap(activity.containerBinding.topBar.getBinding().infoBtn)
        settle()
        val dialog = BaseOnlineContainerActivity.findCurrentDialog(activity) as MessageDialog
        assertEquals(1f, dialog.alpha)
        assertEquals("Den (127.0.0.1)", dialog.binding.titleTV.text.toString())
    }

    @Test
    fun inputsPickerShowsOverTheConnectedScreenAndSwitchesTheInput() {
        // The TV goes into the field at once so stopTv stops it even if a later assertion fails.
        val paired = PairedRemote().also { tv = it.tv }
        App.currentRemote = paired.remote
        val activity = Robolectric.buildActivity(SmartOnlineContainerActivity::class.java).setup().get()
        waitFor { activity.isConnected() }
        // Loading with the name "inputs" ends in a PickerDialog over the activity. It appears
        // asynchronously, so the next line polls for it.
        runBlocking { AppsInputsLoader(paired.remote.settingsHandler, PowerState(name = "inputs")) {}.load() }
        waitFor { BaseOnlineContainerActivity.findCurrentDialog(activity) is PickerDialog }
        settle()
        val picker = BaseOnlineContainerActivity.findCurrentDialog(activity) as PickerDialog
        assertEquals(1f, picker.alpha)
        assertTrue(activity.isConnected())
        assertEquals("Connected", activity.containerBinding.topBar.getBinding().featureText.text.toString())
        // The picker rests on its second row, HDMI-2.
        tap((picker.binding as PickerDialogBinding).container)
        // The TV's currentInput is the proof that the tap submitted a row.
        waitFor { paired.tv.currentInput == "hdmi2" }
    }

    @Test
    fun comingBackFromTheBackgroundConnectsAgain() {
        val paired = PairedRemote().also { tv = it.tv }
        App.currentRemote = paired.remote
        val screen = Robolectric.buildActivity(SmartOnlineContainerActivity::class.java).setup()
        waitFor { screen.get().isConnected() }
        // Pausing and stopping put the screen in the background. The TV is stopped in between, and
        // tv is set to null so stopTv does not stop it a second time.
        screen.pause().stop()
        // The TV is switched off while the app is in the background.
        paired.tv.stop(); tv = null
        // Restart, start and resume take the stopped activity back through the lifecycle to the
        // foreground.
        screen.restart().start().resume()
        // It asks the TV again, and the top bar stops saying Connected.
        waitFor { screen.get().containerBinding.topBar.getBinding().featureText.text.toString() == "Not connected" }
        assertFalse(screen.get().isConnected())
    }

    @Test
    fun pickingCastClearsItsRedDotForGood() {
        // Opens the features list with the settings button, then measures it at exactly 600 wide
        // and at most 800 high and lays it out by hand, because the RecyclerView has no view
        // holders until it is laid out. The function returns the red dot's visibility in the row
        // at position 1.
        fun castDot(activity: SmartOnlineContainerActivity): Int {
            activity.containerBinding.topBar.getBinding().settingsBtn.performClick()
            settle()
            val list = activity.containerBinding.topBarRV
            list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 600, list.measuredHeight)
            return list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.redDot)!!.visibility
        }
        val (activity, _) = connectedScreen()
        assertEquals(View.VISIBLE, castDot(activity))
        activity.containerBinding.topBarRV.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle()
        assertEquals(View.GONE, castDot(activity))
        // A new activity built by a second connectedScreen still hides the dot, so the cleared
        // state outlives the first screen.
        val (next, _) = connectedScreen()
        assertEquals(View.GONE, castDot(next))
    }

    /**
     * The preference key that both the back press and the disconnect are expected to set.
     */
    private val stackFlag = "connected_at_least_once"

    @Test
    fun backAndDisconnectReturnToTheRemoteSelectStack() {
        val (activity, remote) = connectedScreen()
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        // The remote-select stack is built (its flag recorded first) and this screen closes.
        assertTrue(PrefsWrapper.instance.sharedPreferences.getBoolean(stackFlag, false))
        assertTrue(activity.isFinishing)
        // Removing the flag here means the disconnect half must set it again for its own assertion
        // to pass.
        PrefsWrapper.instance.remove(stackFlag)

        val (other, _) = connectedScreen()
        other.disconnect()
        // Twenty rounds of a 100 ms sleep followed by settle give the disconnect's background work
        // about two seconds.
        for (i in 0 until 20) { Thread.sleep(100); settle() }
        assertNull(App.connectedDevice)
        assertTrue(PrefsWrapper.instance.sharedPreferences.getBoolean(stackFlag, false))
    }
}
