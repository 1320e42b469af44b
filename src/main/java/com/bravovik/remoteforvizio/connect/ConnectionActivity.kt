/*
 * Drives the connect screen. It wires back, cancel and retry to ConnectClickHandler instances,
 * shows each ConnectUiState the view model posts, and tears the attempt down on back or cancel. A
 * new attempt is set up only while the view model's status is IDLE, so a view model that outlives
 * a configuration change keeps its session and device and does not start again. A Disconnected
 * state closes the screen.
 */
package com.bravovik.remoteforvizio.connect

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import app.connect.ConnectActivityRunnable
import app.connect.ConnectActivityViewModelFactoryProvider
import app.connect.ConnectBackPressedCallback
import app.connect.ConnectClickHandler
import app.connect.ConnectViewModel
import app.connect.ConnectionListener
import app.connect.ConnectionState
import app.devices.smart.RemoteViewModel
import app.helpers.JsonHelper
import app.uistate.ConnectUiState
import base.BaseActivity
import com.bravovik.remoteforvizio.App
import com.bravovik.remoteforvizio.R
import popup.PopupView
import session.SelectedDevice

/**
 * The connect screen: runs ConnectViewModel for the device picked on the search screen and shows
 * its states; once connected it opens the remote.
 */
class ConnectionActivity : BaseActivity(), ConnectionListener {
    lateinit var binding: ActivityConnectionBinding
    val connectViewModel: ConnectViewModel by viewModels(factoryProducer = ConnectActivityViewModelFactoryProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConnectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, ConnectBackPressedCallback(this, 0))
        val back = ConnectClickHandler(this, 0)
        val cancel = ConnectClickHandler(this, 1)
        val retry = ConnectClickHandler(this, 2)
        binding.backBtn.setOnClickListener { back(it) }
        binding.cancelBtn.setOnClickListener { cancel(it) }
        binding.retryBtn.setOnClickListener { retry(it) }
        connectViewModel.state.observe(this) { show(it) }
        // A fresh RemoteViewModel becomes both the app-wide current remote and the view model's
        // session. The device comes from SelectedDevice, along with whether it was found by
        // scanning, which is false when the extra is absent.
        if (connectViewModel.status == ConnectionState.IDLE) {
            val session = RemoteViewModel()
            App.currentRemote = session
            connectViewModel.session = session
            connectViewModel.device = SelectedDevice.device
            connectViewModel.deviceDiscovered = intent.getBooleanExtra("is_device_discovered", false)
            ConnectActivityRunnable(this, 4).run()
            ConnectActivityRunnable(this, 5).run()
        }
    }

    /**
     * Connecting flips to page 0 and names the device, falling back to its IP when it has no name.
     * Failed flips to page 1, and Disconnected finishes the screen. Any other state changes
     * nothing here.
     */
    private fun show(state: ConnectUiState) {
        when (state) {
            is ConnectUiState.Connecting -> {
                binding.flipper.displayedChild = 0
                binding.subtitleTv.text = state.device.name ?: state.device.ip
            }
            is ConnectUiState.Retry -> {
                ConnectActivityRunnable(this, 3).run()
                // Shows the attempt count through connect_retry; the null subtitle leaves the
                // current subtitle in place.
                setDescription(getString(R.string.connect_retry, state.count), null)
            }
            ConnectUiState.Failed -> binding.flipper.displayedChild = 1
            ConnectUiState.Disconnected -> finish()
            else -> {}
        }
    }

    /**
     * Shows the text under the animation, and the subtitle when one is given.
     */
    fun setDescription(text: String, subtitle: String?) {
        binding.statusTv.text = text
        subtitle?.let { binding.subtitleTv.text = it }
    }

    /**
     * Shows a dialog of the pairing (the PIN entry) over the screen.
     */
    fun showDialog(dialog: Any) {
        // The argument must be a View and the binding root a ViewGroup; anything else throws
        // ClassCastException.
        PopupView.show(dialog as View, binding.root as ViewGroup)
    }

    /**
     * Back and cancel stop the attempt and return to the search screen.
     */
    fun handleBack() {
        // Stops the scan and the wake-up, then cancels the connect job and the session's job in
        // turn before finishing. Each job is skipped when it is null.
        JsonHelper.deviceScanner().stopScan(false)
        connectViewModel.cancelWakeUp()
        connectViewModel.connectJob?.cancel()
        connectViewModel.session?.job?.cancel()
        finish()
    }
}
