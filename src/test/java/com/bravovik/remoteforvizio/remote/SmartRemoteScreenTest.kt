package com.bravovik.remoteforvizio.remote

import app.devices.smart.RemoteViewModel
import app.ui.dialogs.QuickInputDialog
import com.bravovik.remoteforvizio.App
import com.bravovik.remoteforvizio.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.bravovik.remoteforvizio.dialogs.settle
import com.bravovik.remoteforvizio.onlinecontainer.types.smart.SmartOnlineContainerActivity
import com.bumptech.glide.c_2
import connection.ConnectedStatus
import container.BaseOnlineContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import popups.MessageDialog

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SmartRemoteScreenTest {
    /** The smart screen over a remote whose TV reported itself connected. */
    private fun connectedScreen(): Pair<SmartOnlineContainerActivity, RemoteViewModel> {
        val remote = RemoteViewModel()
        App.currentRemote = remote
        App.currentDevice = SavedContactableDevice("1", "127.0.0.1", "Living room TV").apply { nickname = "Den" }
        val activity = Robolectric.buildActivity(SmartOnlineContainerActivity::class.java).setup().get()
        Thread.sleep(300); settle()
        remote.connectionStatus.value = ConnectedStatus
        settle()
        return activity to remote
    }

    @Test
    fun showsTheConnectedStatusAndTheSearchDialogKeepsTheTypedText() {
        val (activity, _) = connectedScreen()
        assertTrue(activity.isConnected())
        assertEquals("Connected", activity.containerBinding.topBar.getBinding().featureText.text.toString())
        activity.showSearchDialog(null)
        settle()
        val dialog = BaseOnlineContainerActivity.findCurrentDialog(activity) as QuickInputDialog
        dialog.binding.inputET.setText("news")
        assertEquals("news", activity.pendingSearchText)
        activity.submitSearchDialog()
        settle()
        assertEquals("news", activity.pendingSearchText)
        assertNull(BaseOnlineContainerActivity.findCurrentDialog(activity))
    }

    @Test
    fun savedDeviceDialogShowsTheTv() {
        val (activity, _) = connectedScreen()
        activity.showSavedDeviceDialog()
        settle()
        val dialog = BaseOnlineContainerActivity.findCurrentDialog(activity) as MessageDialog
        assertEquals("Den (127.0.0.1)", dialog.binding.titleTV.text.toString())
    }

    private val stackFlag = "connected_at_least_once"

    @Test
    fun backAndDisconnectReturnToTheRemoteSelectStack() {
        val (activity, remote) = connectedScreen()
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        // The remote-select stack is built (its flag recorded first) and this screen closes.
        assertTrue(c_2.q().sharedPreferences.getBoolean(stackFlag, false))
        assertTrue(activity.isFinishing)
        c_2.q().remove(stackFlag)

        val (other, _) = connectedScreen()
        other.disconnect()
        for (i in 0 until 20) { Thread.sleep(100); settle() }
        assertNull(App.connectedDevice)
        assertTrue(c_2.q().sharedPreferences.getBoolean(stackFlag, false))
    }
}
