package remoteselection

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import app.adapters.RemoteSelectAdapter
import app.models.RemoteItem
import com.yarolegovich.discretescrollview.DiscreteScrollView
import me.relex.circleindicator.CircleIndicator2

/** The screen that shows the remotes carousel; RemoteSelectDelegate drives it. */
interface RemoteSelectHost {
    var remoteSelectAdapter: RemoteSelectAdapter?
    var currRVPosition: Int
    val activity: AppCompatActivity
    val scope: LifecycleCoroutineScope
    val remotesRV: DiscreteScrollView
    val scrollIndicator: CircleIndicator2
    val TVQuestionMark: View
    val helpDialogParentView: ConstraintLayout

    fun onRemoteSelected(remote: RemoteItem)

    fun onRemoteDataReceived(remote: RemoteItem, data: ByteArray)

    /** The carousel's tap, under the name the click handler calls. */
    fun onImageClick(remote: RemoteItem, data: ByteArray) = onRemoteDataReceived(remote, data)

    fun openForm()
}
