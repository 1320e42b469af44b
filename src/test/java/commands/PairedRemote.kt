package commands

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import app.devices.smart.RemoteViewModel
import app.switcher.DeviceSwitcher
import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice
import commands.CommandClient
import events.ShowDialogEvent
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.tv.TvStandIn

/**
 * A remote paired with the TV stand-in on 127.0.0.1, left as the connect flow leaves it: the device
 * switched to with its port, and the token the TV gave stored.
 */
class PairedRemote {
    val tv: TvStandIn = TvStandIn(0, "1234", false).start()
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val device = ContactableDevice("127.0.0.1")
    val remote = RemoteViewModel()
    val shown = ArrayList<Any?>()

    init {
        val client = CommandClient()
        val started = runBlocking { client.startPairing(device.ip, tv.port, JSONObject().put("DEVICE_NAME", "test").put("DEVICE_ID", "test")) }.getOrThrow()
        val pair = JSONObject().put("DEVICE_ID", "test").put("CHALLENGE_TYPE", started.challengeType).put("RESPONSE_VALUE", "1234").put("PAIRING_REQ_TOKEN", started.pairingReqToken)
        val token = runBlocking { client.finishPairing(device.ip, tv.port, pair) }.getOrThrow().authToken
        device.lastConnectedPort = tv.port
        DeviceSwitcher.switchDevice(remote, device)
        com.bumptech.glide.c_2.q().putString("garralia_post_connection_token", token)
        remote.attachActivity(activity, MainScope())
        remote.statusLiveData.observeForever { shown.add(it) }
    }

    /** Runs the main thread until [done] holds (the TV answers on its own threads). */
    fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out; shown: $shown" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The last dialog posted to the remote, shown over the screen. */
    fun <T : base.BaseDialog> lastDialog(): T {
        waitFor { shown.lastOrNull() is ShowDialogEvent }
        @Suppress("UNCHECKED_CAST")
        val dialog = (shown.last() as ShowDialogEvent).dialog as T
        dialog.show(activity.requireViewById<ViewGroup>(android.R.id.content))
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }
}
