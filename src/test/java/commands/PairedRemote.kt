package commands

import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.devices.smart.RemoteViewModel
import app.switcher.DeviceSwitcher
import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice
import events.ShowDialogEvent
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import prefs.PrefsWrapper
import standin.tv.TvStandIn

/**
 * A remote paired with the TV stand-in on 127.0.0.1, left as the connect flow leaves it: the device
 * switched to with its port, and the token the TV gave stored. Dialogs it posts are collected.
 */
class PairedRemote {
    val tv: TvStandIn = TvStandIn(0, "1234", false).start()
    val activity: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    val root = ConstraintLayout(activity).also { activity.setContentView(it) }
    val device = ContactableDevice("127.0.0.1")
    val remote = RemoteViewModel()
    val posted = ArrayList<Any?>()

    init {
        val client = CommandClient()
        val started = runBlocking { client.startPairing(device.ip, tv.port, JSONObject().put("DEVICE_NAME", "test").put("DEVICE_ID", "test")) }.getOrThrow()
        val pair = JSONObject().put("DEVICE_ID", "test").put("CHALLENGE_TYPE", started.challengeType).put("RESPONSE_VALUE", "1234").put("PAIRING_REQ_TOKEN", started.pairingReqToken)
        val token = runBlocking { client.finishPairing(device.ip, tv.port, pair) }.getOrThrow().authToken
        device.token = token
        device.lastConnectedPort = tv.port
        DeviceSwitcher.switchDevice(remote, device)
        PrefsWrapper.instance.putString("garralia_post_connection_token", token)
        remote.attachActivity(activity, MainScope())
        remote.statusLiveData.observeForever { posted.add(it) }
    }

    /** Runs the main thread until [done] holds (the TV answers on its own threads). */
    fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out; posted: $posted" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The next dialog posted to the remote, shown over the screen. */
    fun <T : base.BaseDialog> nextDialog(): T {
        waitFor { posted.any { it is ShowDialogEvent } }
        val event = posted.first { it is ShowDialogEvent }
        posted.remove(event)
        @Suppress("UNCHECKED_CAST")
        val dialog = (event as ShowDialogEvent).dialog as T
        dialog.show(root as ViewGroup)
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }
}
