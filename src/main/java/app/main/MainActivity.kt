package app.main

import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import base.BaseActivity

/** The main screen: its top bar's floating list, asks for the microphone and logs the app's events. */
open class MainActivity : BaseActivity() {
    lateinit var binding: MainBinding
    val contentView: View?
        get() = findViewById(android.R.id.content)
    val recordAudioPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {}
    var eventLogger: EventLogger? = null

    /** Records named events. */
    fun interface EventLogger {
        fun log(name: String)
    }
}

/** The main screen's views. */
class MainBinding(private val rootView: View, val topBarRV: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
