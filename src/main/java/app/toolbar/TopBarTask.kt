package app.toolbar

import android.content.Context
import app.remote.ui.RemoteFragment
import com.bravovik.remoteforvizio.topbar.TopBarView

/** Posted on the top bar once the remote page's view exists: runs [task] (the image reload). */
class TopBarTask(
    private val fragment: RemoteFragment, private val topBar: TopBarView, private val context: Context,
    private val task: Runnable, private val kind: Int,
) : Runnable {
    override fun run() = task.run()
}
