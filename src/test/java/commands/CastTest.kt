package commands

import app.devices.smart.RemoteAppPayload
import app.devices.smart.RemoteViewModel
import app.galrero.SendCastMediaCoroutine
import com.bravovik.remoteforvizio.R
import com.google.android.gms.cast.framework.ModuleUnavailableException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.PrefsWrapper
import session.CastMediaManager

/**
 * The cast command: without the TV's address it asks to connect first; with it, it goes to the Cast
 * framework, which loads the app's options provider and then needs Google Play services' Cast module,
 * which this machine does not have.
 */
@RunWith(RobolectricTestRunner::class)
class CastTest {
    @Test
    fun castAsksForAConnectionThenGoesThroughTheCastFramework() {
        val context = RuntimeEnvironment.getApplication()
        val remote = RemoteViewModel()
        val outcomes = ArrayList<Exception?>()
        val cast = SendCastMediaCoroutine(CastMediaManager(remote.remoteCommands.second), { outcomes.add(it) }, context, RemoteAppPayload("Photo", null), "https://127.0.0.1/photo.jpg")
        PrefsWrapper.instance.remove("last_connection_attempt_device_ip")
        runBlocking { cast(this) }
        assertEquals(context.getString(R.string.connect_to_device_first), outcomes.single()?.message)

        PrefsWrapper.instance.putString("last_connection_attempt_device_ip", "127.0.0.1")
        val error = assertThrows(RuntimeException::class.java) { runBlocking { cast(this) } }
        assertTrue(error.cause is ModuleUnavailableException)
    }
}
