/*
 * Inflates layout online_container without a parent and binds its top bar, floating list and
 * optional container. Callers must attach the root themselves.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforvizio.R
import com.bravovik.remoteforvizio.addtomodulesssss.views.floatingrecycleview.FloatingRecycleView
import com.bravovik.remoteforvizio.topbar.TopBarView

/** Binding of layout online_container: the top bar, its floating list and the remote's container. */
class ContainerBinding(
    private val rootView: ConstraintLayout,
    val topBar: TopBarView,
    val container: ConstraintLayout?,
    val topBarRV: FloatingRecycleView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
    /**
     * topBarView and contentContainer return the same views as topBar and container under other
     * names.
     */
    val topBarView get() = topBar
    val contentContainer get() = container

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ContainerBinding {
            // A null parent with attach false leaves the root detached, so no parent's layout
            // params apply to it yet.
            val root = inflater.inflate(R.layout.online_container, null, false) as ConstraintLayout
            return ContainerBinding(root, root.child(R.id.topBar), root.child(R.id.container), root.child(R.id.topBarRV))
        }
    }
}
