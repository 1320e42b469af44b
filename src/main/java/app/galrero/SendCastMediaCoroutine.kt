/*
 * Casts the payload URL to the device last tried, through the Cast session found for its saved IP,
 * and reports the outcome to remoteKey. With no saved IP, or with no session for that IP, it
 * reports a "connect first" error; in the second case it also starts watching that host. With no
 * active content type it reports null and sends nothing. Otherwise it builds a MediaInfo with a
 * title and date subtitle and loads it on the session. The load must start on the main thread.
 */
package app.galrero

import android.content.Context
import app.cast.CastSessionController
import app.devices.smart.RemoteAppPayload
import castmedia.CastMetadata
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.common.internal.Preconditions
import com.bravovik.remoteforvizio.R
import kotlinx.coroutines.CoroutineScope
import mediatypes.ActiveContentType
import prefs.PrefsWrapper
import session.CastMediaManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

class SendCastMediaCoroutine(
    private val remoteManager: CastMediaManager,
    private val remoteKey: (Exception?) -> Unit,
    private val context: Context,
    private val fragment: RemoteAppPayload,
    private val payload: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val lastIp =
            PrefsWrapper.instance.getString("last_connection_attempt_device_ip", null)
        if (lastIp == null) {
            remoteKey.invoke(Exception(context.getString(R.string.connect_to_device_first)))
            return
        }
        // The cast throws ClassCastException if the manager holds a different controller type.
        val castController = remoteManager.castController as CastSessionController
        val client =
            CastSessionController.findCastSession(context, lastIp)
        if (client == null) {
            // The TV's Cast route is looked for, so that a session for it starts once it is found.
            castController.watchHost(context, lastIp)
            remoteKey.invoke(Exception(context.getString(R.string.connect_to_device_first)))
            return
        }
        // A missing content type ends the run with remoteKey(null), the same signal a successful
        // load gives, and nothing is sent.
        val typeRef = ActiveContentType.value
        if (typeRef == null) {
            remoteKey.invoke(null)
            return
        }
        val created = fragment.createdAt
        // The subtitle is the payload's creation time, or the current time if that is unset, shown
        // as day name, month, day and 24-hour time in the device locale.
        val subtitle = if (created != null) {
            SimpleDateFormat("EEE, MMM d, HH:mm", Locale.getDefault()).format(created)
        } else {
            val now = Date()
            SimpleDateFormat("EEE, MMM d, HH:mm", Locale.getDefault()).format(now)
        }
        val metadata = CastMetadata(0)
        metadata.putString(CastMetadata.KEY_TITLE, fragment.title)
        metadata.putString(CastMetadata.KEY_SUBTITLE, subtitle)
        // A random id gives each load its own media identity on the receiver.
        val mediaId = UUID.randomUUID().toString()
        // No stream type and an unknown duration are declared, so the receiver is not told whether
        // the content is buffered or live.
        val info = MediaInfo.Builder(mediaId).setStreamType(MediaInfo.STREAM_TYPE_NONE).setContentType(typeRef)
            .setMetadata(metadata).setStreamDuration(MediaInfo.UNKNOWN_DURATION).setContentUrl(payload).build()
        val mediaLoadRequestData = MediaLoadRequestData.Builder().setMediaInfo(info).build()
        // This throws unless the coroutine runs on the main thread, so callers must launch it
        // there.
        Preconditions.checkMainThread("Must be called from the main thread.")
        // remoteKey hears the load's outcome: null once the TV took the media, else its status.
        client.load(mediaLoadRequestData).setResultCallback { result ->
            remoteKey.invoke(if (result.status.isSuccess) null else Exception(result.status.statusMessage))
        }
    }
}
