/*
 * Runs the online container screen for a smart remote. It ties the app-wide App.currentRemote and
 * App.currentDevice to this activity's lifecycle, drives connection attempts, and shows the
 * quick-input and saved-device dialogs. onCreate sets wasStopped, so the first onResume behaves
 * like every resume after onStop: it attaches the remote to this activity and its lifecycleScope,
 * then calls resetObservers, which starts a new connection attempt. onStop undoes that attachment.
 * openRemoteSelectStack replaces this screen with remote select and search in three cases: when
 * there is no remote, on a back press that no overlay consumes, and after disconnect.
 */
package com.bravovik.remoteforvizio.onlinecontainer.types.smart

import analytics.AnalyticsScreen
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import base.showDialogOver
import callbacks.AdapterHolder
import callbacks.setAdapterCallback
import dialog.DeviceDialogCallback
import com.bravovik.remoteforvizio.App
import com.bravovik.remoteforvizio.R
import com.bravovik.remoteforvizio.remoteselect.RemoteSelectActivity
import com.bravovik.remoteforvizio.search.SearchActivityNew
import connection.ConnectedStatus
import connection.ConnectingStatus
import connection.InitialStatus
import container.BaseOnlineContainerActivity
import app.keys.ContextHolder
import holders.StripViewHolder
import keys.KeyType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.ScreenSessionListener
import prefs.PrefsWrapper
import smartcontainer.ConnectionStateObserver
import overlays.OverlayView
import app.ui.dialogs.QuickInputDialog
import app.devices.smart.RemoteViewModel
import remotecontainer.RemoteContainerView
import screens.ScreenType
import sessions.ScreenSessionManager
import smartcontainer.ConnectionStateHost
import smartcontainer.SavedDeviceDialogHost
import smartcontainer.SearchDialogHost
import smartcontainer.SmartOnlineContainerViewModel
import strings.StringJoiner
import text.TextFormatter
import utils.AppUtils

class SmartOnlineContainerActivity : BaseOnlineContainerActivity(), StripViewHolder, ConnectionStateHost,
    SearchDialogHost, SavedDeviceDialogHost {

    /**
     * Latest text of the quick-input dialog. It is updated on each text change and on submit, and
     * reset to null each time a new dialog is shown.
     */
    var pendingSearchText: String? = null
    /**
     * True when the next onResume must reattach the remote and restart observation. onCreate and
     * onStop set it and onResume clears it, so a resume without an earlier stop does nothing
     * extra.
     */
    var wasStopped = false
    val dialogCallback = DeviceDialogCallback(this)
    val sessionListener = ScreenSessionListener(this)
    /**
     * Created lazily through ViewModelProvider, so it is scoped to this activity and outlives
     * configuration changes. It holds connectionJob, statusObserver, status and
     * lastReportedConnectionStatus, which the lifecycle methods share.
     */
    val viewModel: SmartOnlineContainerViewModel by lazy { ViewModelProvider(this)[SmartOnlineContainerViewModel::class.java] }
    override val screenType = ScreenType.ONLINE_CONTAINER_SMART
    /**
     * Observer of viewModel.status. It is registered in resetObservers and removed in onStop, so
     * each resume starts with a fresh registration.
     */
    val connectionObserver = ConnectionStateObserver(this)

    override fun dismissSearchDialog() {
        // Finds the dialog currently shown over this activity. The as? cast makes this do nothing
        // when no dialog is shown or the dialog is of another type.
        val dialog = BaseOnlineContainerActivity.findCurrentDialog(this) as? QuickInputDialog
        dialog?.dismiss()
    }

    override fun submitSearchDialog() {
        val dialog = BaseOnlineContainerActivity.findCurrentDialog(this) as? QuickInputDialog
        if (dialog != null) {
            // Reads the field text before dismissing, so the value is kept after the dialog
            // closes. Nothing happens if no quick-input dialog is open.
            pendingSearchText = dialog.binding.inputField.text.toString()
            TextFormatter.hideKeyboard(this)
            dialog.dismiss()
        }
    }

    /**
     * Returns true only when the container holds a view tagged 606055. Otherwise it schedules
     * openRemoteSelectStack on the main dispatcher and returns false.
     */
    override fun handleBackPress(): Boolean {
        // an overlay is showing: it consumes the back press
        if (containerBinding.container?.findViewWithTag<OverlayView>(606055) != null) {
            return true
        }
        lifecycleScope.launch(Dispatchers.Main) {
            openRemoteSelectStack()
        }
        return false
    }

    override fun showSearchDialog(text: String?) {
        // Quick input is offered only while lastReportedConnectionStatus is ConnectedStatus.
        if (!isConnected()) return

        var dialog = BaseOnlineContainerActivity.findCurrentDialog(this) as? QuickInputDialog
        // An open dialog is reused instead of stacking a second one. Focus moves to its field, and
        // the keyboard is shown from a post call that runs on a later pass of the UI thread's
        // queue.
        if (dialog != null) {
            dialog.binding.inputField.requestFocus()
            dialog.binding.inputField.post {
                dialog?.showKeyboard()
            }
            return
        }

        dialog = QuickInputDialog(this)
        // Typing, the IME action and the delete button feed the same submitSearchDialog and
        // dismissSearchDialog paths that SearchDialogHost callers use.
        dialog.userOnTextChange = { _, typed, _ ->
            pendingSearchText = typed
        }
        dialog.userOnImeActionClick = { _, _ ->
            submitSearchDialog()
        }
        dialog.userOnDeleteClick = { _, _ ->
            dismissSearchDialog()
        }
        // Title, IME action and close-on-dismiss are applied only when the current remote is a
        // RemoteViewModel with non-null navigationKeys. Dismissing the dialog then calls close on
        // those keys.
        val navigationKeys = (App.currentRemote as? RemoteViewModel)?.navigationKeys
        if (navigationKeys != null) {
            dialog.binding.titleText.text = getString(R.string.quick_input_title)
            dialog.binding.inputField.imeOptions = EditorInfo.IME_ACTION_DONE
            dialog.setDialogDidDismissed {
                navigationKeys.close()
            }
        }
        dialog.binding.inputField.setText(text)

        // Cleared just before showing, so text left from a previous dialog does not carry over.
        pendingSearchText = null
        showDialogOver(this, dialog, false, false)
    }

    fun findRemoteContainer(): RemoteContainerView? {
        // Looks up the remote container view by its tag. Returns null when either the container or
        // the tagged view is absent.
        return containerBinding.container?.findViewWithTag(5053)
    }

    fun openRemoteSelectStack() {
        val remoteSelectIntent = Intent(this, RemoteSelectActivity::class.java)
        val searchIntent = Intent(this, SearchActivityNew::class.java)

        // Sets the connected_at_least_once flag in preferences before leaving this screen.
        StringJoiner.setFlag(PrefsWrapper.instance, "connected_at_least_once")

        // create the stack builder and add the intents
        val stackBuilder = TaskStackBuilder.create(this).apply {
            // The declared parent activities of RemoteSelectActivity go in first, then the two
            // intents on top. After startActivities the search screen is in front and remote
            // select lies beneath it.
            addParentStack(RemoteSelectActivity::class.java)
            addNextIntent(remoteSelectIntent)
            addNextIntent(searchIntent)
        }
        stackBuilder.startActivities()
    }

    fun disconnect() {
        val model = viewModel
        val onDisconnected = { openRemoteSelectStack() }
        // Removed before disconnecting, so status changes caused by the disconnect no longer reach
        // model.statusObserver.
        SmartOnlineContainerViewModel.findRemote()?.connectionStatus?.removeObserver(model.statusObserver)
        var remote = App.currentRemote as? RemoteViewModel
        if (remote != null) {
            // The disconnect runs on the IO dispatcher, then navigation switches to Main. Nothing
            // happens at all if the current remote is not a RemoteViewModel.
            lifecycleScope.launch(Dispatchers.IO) {
                remote?.disconnect()
                remote = null
                withContext(Dispatchers.Main) {
                    onDisconnected()
                }
            }
        }
    }

    override fun isConnected(): Boolean {
        return viewModel.lastReportedConnectionStatus is ConnectedStatus
    }

    override fun showSavedDeviceDialog() {
        // Returns early when the container view or App.currentDevice is missing.
        val rootView = containerBinding.container ?: return
        val device = App.currentDevice ?: return
        val callback = dialogCallback
        val dialog = AppUtils.createSavedDeviceDialog(rootView.context, device, true, 4, callback)
        (App.currentRemote as? AdapterHolder)?.let {
            dialog.setAdapterCallback(it)
        }
        dialog.setDialogDidDismissed {
            callback.onDismiss(dialog)
        }
        dialog.show(rootView, true, true)
    }

    override fun getContext(): Context = this

    override fun getAnalyticsScreen(): AnalyticsScreen = screenAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        containerBinding.topBar.getBackButton()?.visibility =
            View.GONE

        // for on resume
        wasStopped = true

        val remoteViewModel = App.currentRemote as? RemoteViewModel
        if (remoteViewModel != null) {
            remoteViewModel.quickKeys.contains(KeyType.KEYBOARD)
        }

        // Resets the shared ScreenSessionManager singleton for this screen. Its counter goes back
        // to 0 and its listener is replaced by this screen's sessionListener.
        ScreenSessionManager.getInstance().counter = 0
        ScreenSessionManager.getInstance().listener = sessionListener
        val sessionManager = ScreenSessionManager.getInstance()
        sessionManager.mode = 2
        if (sessionManager.isReady && sessionManager.counter >= 2) {
            sessionManager.update(true)
        }
    }

    override fun onDestroy() {
        val model = viewModel
        // Cancels the connection job and drops the observer, then clears the app-wide current
        // remote and device. Any screen opened later therefore starts with none selected.
        model.connectionJob?.cancel(null)
        SmartOnlineContainerViewModel.findRemote()?.connectionStatus?.removeObserver(model.statusObserver)
        App.currentRemote = null
        App.currentDevice = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (!wasStopped) return
        wasStopped = false

        // set activity
        val remoteViewModel = App.currentRemote as? RemoteViewModel
        // Hands the remote this activity and its lifecycleScope. onStop sets both back to null.
        remoteViewModel?.attachActivity(this, lifecycleScope)

        // reset observers
        resetObservers()
    }

    override fun onStop() {
        // Set before anything else so the next onResume restarts the connection. The cleanup below
        // undoes what onResume and resetObservers set up.
        wasStopped = true
        super.onStop()
        val model = viewModel
        SmartOnlineContainerViewModel.findRemote()?.connectionStatus?.removeObserver(model.statusObserver)
        model.connectionJob?.cancel(null)
        viewModel.status.removeObserver(connectionObserver)
        val remoteViewModel = App.currentRemote as? RemoteViewModel
        if (remoteViewModel != null) {
            remoteViewModel.activity = null
            remoteViewModel.scope = null
        }
    }

    private fun resetObservers() {
        // Status is reset to InitialStatus before observe. The new observer's first value
        // therefore comes from this resume, not from the previous session.
        viewModel.status.value = InitialStatus
        viewModel.status.observe(this, connectionObserver)
        val model = viewModel
        val remote = SmartOnlineContainerViewModel.findRemote()
        if (remote != null) {
            val connectionStatus = remote.connectionStatus
            val connecting = ConnectingStatus
            // The remote's status and the last reported status both become ConnectingStatus before
            // observing. isConnected stays false, and quick input unavailable, until a later
            // status is reported.
            connectionStatus.value = connecting
            model.lastReportedConnectionStatus = connecting
            connectionStatus.observe(this, model.statusObserver)
            val currentRemote = SmartOnlineContainerViewModel.findRemote()
            if (currentRemote != null) {
                // establishConnection is launched on the remote's own scope. If that scope is
                // null, no connection attempt is made.
                val remoteScope = currentRemote.scope
                if (remoteScope != null) {
                    remoteScope.launch(Dispatchers.IO) {
                        currentRemote.establishConnection()
                    }
                }
            }
            return
        }
        // no remote to connect to: go back to remote selection
        openRemoteSelectStack()
    }

    override fun getContainerCallbacks(): ContextHolder = this
}
