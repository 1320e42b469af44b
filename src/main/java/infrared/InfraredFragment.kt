package infrared

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import app.ui.click.ClickHandler
import com.bravovik.remoteforvizio.R

/** The infrared remote's notice screen; its link searches for IR transmitters. */
class InfraredFragment : Fragment(R.layout.infrared) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.requireViewById<View>(view, R.id.infraredSearch).setOnClickListener(ClickHandler(this, 16))
    }
}
