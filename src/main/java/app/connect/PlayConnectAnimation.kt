package app.connect

import android.content.Intent
import com.bravovik.remoteforvizio.connect.ConnectionActivity
import com.bravovik.remoteforvizio.onlinecontainer.types.smart.SmartOnlineContainerActivity
import kotlinx.coroutines.delay

/**
 * The ending of a connection: the success ring, then the remote screen replaces this one.
 */
suspend fun playConnectAnimation(activity: ConnectionActivity) {
    ConnectActivityRunnable(activity, 0).run()
    delay(1000L)
    activity.startActivity(Intent(activity, SmartOnlineContainerActivity::class.java))
    activity.finish()
}
