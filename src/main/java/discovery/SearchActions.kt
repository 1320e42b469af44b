/*
 * Small action objects for the search screen. Each one picks its behavior by a kind number and
 * casts the activity to SearchActivityNew where it needs the screen's members, so each must be
 * given that activity.
 */
package discovery

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.bravovik.remoteforvizio.R
import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice
import referer.ConnectionReferer
import androidx.activity.OnBackPressedCallback
import app.helpers.JsonHelper
import banner.BannerView
import com.bravovik.remoteforvizio.search.SearchActivityNew

/**
 * The no-Wi-Fi banner's action: the system's Wi-Fi settings.
 */
class NoWifiBannerAction : (BannerView) -> Unit {
    override fun invoke(banner: BannerView) {
        // Started from the banner's context without FLAG_ACTIVITY_NEW_TASK, which works when that
        // context is an activity.
        banner.context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    companion object {
        /**
         * One shared instance is enough, since the action holds no state.
         */
        val instance = NoWifiBannerAction()
    }
}

/**
 * Kind 0 scrolls the search screen to the manual connection entry; kind 1 scans again.
 */
class SearchAction(val activity: Activity, val kind: Int) : () -> Unit {
    override fun invoke() {
        val search = activity as SearchActivityNew
        when (kind) {
            // top is measured within the container's own parent, so the scroll lands on the
            // container when that parent is the scroll view's content.
            0 -> search.binding.scrollView.smoothScrollTo(0, search.binding.manualDeviceContainerView.top)
            else -> search.checkNetworkAndDiscover()
        }
    }
}

/**
 * Kind 0 leaves the search screen. Kind 1 stops the scan, then passes the press on.
 */
class SearchBackCallback(val activity: Activity, val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            0 -> activity.finish()
            else -> {
                JsonHelper.deviceScanner().stopScan(false)
                // The callback turns itself off while re-dispatching, so the press reaches the
                // next handler or the default back action instead of coming back here. It then
                // turns itself on again for later presses.
                isEnabled = false
                (activity as SearchActivityNew).onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }
}

/**
 * Kind 0 asks for the TV's address and connects to it.
 */
class ManualDeviceClickListener(val activity: Activity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val input = EditText(activity).apply { setHint(R.string.manual_device_hint) }
        AlertDialog.Builder(activity).setTitle(R.string.manual_device_title).setView(input)
            .setPositiveButton(R.string.manual_device_connect) { _, _ ->
                val ip = input.text.toString().trim()
                // Input that is blank after trimming does nothing, and the address gets no other
                // check; the device is opened as not discovered, with the manual referer.
                if (ip.isNotEmpty()) (activity as SearchActivityNew).openConnection(ContactableDevice(ip), false, ConnectionReferer.MANUAL)
            }
            .show()
    }
}
