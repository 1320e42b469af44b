package app.cast.files

import android.graphics.BitmapFactory
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.cast.assets.RemoteAppInfo

/** The cast files screen: shows a file's thumbnail once the file is stored. */
class CastFilesFragment : Fragment() {
    var thumbView: ImageView? = null

    fun slideThumb(app: RemoteAppInfo, bytes: ByteArray) {
        thumbView?.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
    }

    /** The file did not come: shows the cached [thumb] in its place. */
    suspend fun startUpDownload(result: Result<ByteArray>, app: RemoteAppInfo, thumb: ByteArray) {
        slideThumb(app, thumb)
    }
}
