package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.garralia.parser.HideListener
import com.bravovik.remoteforvizio.R
import com.bravovik.remoteforvizio.topstrip.top.TopStripView
import controllers.EditController

/** A page that holds a TopStripView and owns its edit mode; the top bar's done button ends the edit and saves. */
open class StripFragment : Fragment(), HideListener {
    var topStripView: TopStripView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val strip = inflater.inflate(R.layout.strip_page, container, false) as TopStripView
        strip.callback = EditController(this)
        topStripView = strip
        return strip
    }

    override fun onDestroyView() {
        super.onDestroyView()
        topStripView = null
    }

    override fun onHideRequested() {
        topStripView?.exitEditMode(true)
    }
}
