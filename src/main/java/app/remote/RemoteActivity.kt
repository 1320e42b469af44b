package app.remote

import android.view.View
import androidx.viewbinding.ViewBinding
import base.BaseActivity

/**
 * A screen of a remote, as its back handling sees it.
 */
abstract class RemoteActivity : BaseActivity() {
    abstract fun viewBinding(): Binding
    abstract fun currentRemote(): Remote?
    abstract fun canLeave(): Boolean

    interface Binding : ViewBinding {
        val topBar: View
    }

    interface Remote {
        fun isReady(): Boolean
    }
}
