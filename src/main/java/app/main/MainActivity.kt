package app.main

import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import base.BaseActivity

/** The main screen: asks for the microphone and logs the app's events. */
open class MainActivity : BaseActivity() {
    val contentView: View?
        get() = findViewById(android.R.id.content)
    val recordAudioPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {}
    var eventLogger: EventLogger? = null

    /** Records named events. */
    fun interface EventLogger {
        fun log(name: String)
    }
}

