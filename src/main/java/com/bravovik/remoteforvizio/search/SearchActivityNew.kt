/*
 * Runs the device search screen: while the activity is resumed it follows network changes, scans
 * for services on Wi-Fi and keeps two lists, the found devices and the saved ones. Scanner
 * callbacks add services to the available-devices adapter, and the end of each scan starts the
 * next one through checkNetworkAndDiscover unless the activity is paused. That loop continues for
 * as long as the screen is in the foreground. onResume registers the network listener; onPause
 * removes it, cancels the pending job and stops the shared scanner. Picking a device either opens
 * the connect dialog or hands the device to ConnectionActivity through SelectedDevice.
 */
package com.bravovik.remoteforvizio.search

import adconfig.AdsManager
import ads.BannerAd
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import animations.fadeIn
import animations.fadeOut
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.helpers.JsonHelper
import banner.BannerView
import base.BaseActivity
import callbacks.DismissAction
import com.bravovik.remoteforvizio.R
import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice
import com.bravovik.remoteforvizio.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.bravovik.remoteforvizio.connect.ConnectionActivity
import databinding.ActivitySearchBinding
import devices.AvailableDeviceListener
import devices.AvailableDevicesAdapter
import devices.DeviceItemDecoration
import devices.MyDeviceListener
import devices.MyDevicesAdapter
import dialog.DeviceDialogCallback
import discovery.ManualDeviceClickListener
import discovery.NoWifiBannerAction
import discovery.SavedDeviceCallback
import discovery.SearchAction
import discovery.SearchBackCallback
import discovery.ServiceDiscoveryListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mdns.MdnsService
import network.NetworkMonitor
import network.NetworkState
import network.NetworkStateListener
import notice.BannerFactory
import popup.PopupView
import prefs.PreferenceReader
import prefs.PrefsWrapper
import referer.ConnectionReferer
import remote.LastUsedRemote
import remote.RemoteCategory
import screen.Screen
import screen.ScreenAware
import service.DiscoveredService
import session.SelectedDevice
import styling.TextStyler
import touch.TouchListener
import utils.AppUtils

class SearchActivityNew : BaseActivity(), NetworkStateListener, ScreenAware, AvailableDeviceListener,
    ServiceDiscoveryListener, MyDeviceListener, SavedDeviceCallback {

    /**
     * These flags are static, so they outlive any one instance; onCreate resets both. isPaused
     * stops onServiceDiscoveryEnded from starting another scan, and isDiscoveryPending is set when
     * a start is asked for while a scan is still running.
     */
    companion object {
        var isPaused = false
        var isDiscoveryPending = false
    }

    lateinit var availableDevicesListAdapter: AvailableDevicesAdapter
    lateinit var myDevicesListAdapter: MyDevicesAdapter
    lateinit var binding: ActivitySearchBinding
    var bannerAd: BannerAd? = null
    var discoveryJob: Job? = null
    /**
     * Holds the SSID seen on the last network change, stored as "" when there is none, so
     * onNetworkStateChanged can tell when the user moved to another Wi-Fi network.
     */
    var lastWifiSsid: String = ""

    val screenType = Screen.SEARCH

    val dialogCallback = DeviceDialogCallback(this)
    /**
     * navigateUpCallback is registered with this activity as lifecycle owner and exitBackCallback
     * later without one; the dispatcher tries the most recently added enabled callback first.
     */
    val exitBackCallback = SearchBackCallback(this, 1)

    val manualDeviceClickListener = ManualDeviceClickListener(this, 0)
    val navigateUpCallback = SearchBackCallback(this, 0)
    val scrollTouchListener = TouchListener(SearchAction(this, 0))

    // Adds the service to the device and, if that renames the device, refreshes its row in the available list
    override fun addServiceToDevice(device: ContactableDevice, service: DiscoveredService) {
        val name = device.name
        // MACs and the name are revisited only when addService returns true; the service is cast
        // to MdnsService here.
        if (device.addService(service)) {
            val macs = (service as MdnsService).macs
            if (macs != null) {
                device.addMacs(macs, false)
            }
            // The first mDNS service whose type contains "garralia" supplies the name, overriding the
            // previous one.
            val garraliaService = device.services.asSequence()
                .filterIsInstance<MdnsService>()
                .firstOrNull { it.serviceInfo.serviceType.contains("garralia") }
            val garraliaName = garraliaService?.name
            if (garraliaName != null) {
                device.name = garraliaName
            }
            // Example: a device named "TV" gains a "garralia" service named "Living Room"; the
            // names differ, so the row with the same ip is replaced and redrawn. With no name
            // change the list is left alone.
            if (device.name != name) {
                val adapter = availableDevicesListAdapter
                val devices = adapter.devices
                val index = devices.indexOfFirst { it.ip == device.ip }
                devices[index] = device
                adapter.notifyItemChanged(index)
            }
        }
    }

    override fun onScanStarted() {}

    override fun getSearchMode(): Screen = screenType

    override fun onScanReset() {}

    /**
     * The service is always attached to the saved device, but it is written to the repository only
     * when persist is true; the save runs in lifecycleScope, so it is cancelled if the activity is
     * destroyed first.
     */
    override fun onSavedDeviceAdded(service: DiscoveredService, savedDevice: SavedContactableDevice, persist: Boolean) {
        savedDevice.addService(service)
        if (persist) {
            this.lifecycleScope.launch(Dispatchers.Main) {
                myDevicesListAdapter.repository.save(savedDevice)
            }
        }
    }

    override fun onItemSelected(position: Int) {}

    override fun onDeviceFound(service: DiscoveredService) {

        // The adapter is changed on the Main dispatcher so the RecyclerView is updated from the UI
        // thread.
        this.lifecycleScope.launch(Dispatchers.Main) {
            val adapter = availableDevicesListAdapter
            adapter.addService(service)
        }
    }

    override fun showDiscoveryError() {
        Toast.makeText(this, getString(R.string.search_discovery_error), Toast.LENGTH_LONG).show()
    }

    override fun onServiceDiscoveryEnded() {
        println("Service discovery ended!")
        // The loading indicator is hidden before the pause check, so it also clears when no new
        // scan follows.
        binding.loadingIndicator.alpha = 0.0f

        if (isPaused) return

        // The job is kept so onPause and showConnectDialog can cancel the next round before it
        // runs.
        discoveryJob = this.lifecycleScope.launch(Dispatchers.Main) {
            checkNetworkAndDiscover()
        }
    }

    override fun onNetworkStateChanged(state: NetworkState) {
        val ssid = AppUtils.getCurrentSsid()
        // The list survives only a Wi-Fi event on the same SSID. Example: last "Home", now Wi-Fi
        // "Home" keeps the rows, while "Office" or any non-Wi-Fi state clears them; the first
        // Wi-Fi event after start compares against "".
        if (state != NetworkState.WIFI || ssid != lastWifiSsid) {
            val adapter = availableDevicesListAdapter
            adapter.devices.clear()
            adapter.notifyDataSetChanged()
        }
        this@SearchActivityNew.lastWifiSsid = ssid ?: ""
        checkNetworkAndDiscover()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, navigateUpCallback)

        // Reset here because the companion values may still hold state from an earlier instance.
        isPaused = false
        isDiscoveryPending = false

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            title = ""
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        // Initial Category Logic
        val remoteName = PrefsWrapper.instance.getString("last_used_remote_name", null)
        // A remote is built only when the name and category are both stored and the category
        // parses; otherwise the subtitle keeps its layout text.
        var lastRemote: LastUsedRemote? = null
        if (remoteName != null) {
            val remoteCategory = PrefsWrapper.instance.getString("last_used_remote_category", null)
            if (remoteCategory != null) {
                val category = RemoteCategory.fromName(remoteCategory)
                if (category != null) {
                    lastRemote = LastUsedRemote()
                    lastRemote.name = remoteName
                    lastRemote.category = category
                }
            }
        }
        val lastCategory = lastRemote?.category
        if (lastCategory != null) {
            // Ordinals 0, 1 and 2 pick the smart, IR and IR input subtitles, so this follows the
            // enum's declaration order; any other ordinal leaves the text unchanged.
            when (lastCategory.ordinal) {
                0 -> binding.topSubtitleTV.setText(R.string.search_subtitle_smart)
                1 -> binding.topSubtitleTV.setText(R.string.search_subtitle_ir)
                2 -> binding.topSubtitleTV.setText(R.string.search_subtitle_ir_input)
            }
        }

        // RecyclerView setup
        availableDevicesListAdapter = AvailableDevicesAdapter(this)
        binding.availableDevicesRV.apply {
            adapter = availableDevicesListAdapter
            layoutManager = LinearLayoutManager(this@SearchActivityNew)
        }

        myDevicesListAdapter = MyDevicesAdapter(this)
        binding.myDevicesRV.apply {
            adapter = myDevicesListAdapter
            layoutManager = LinearLayoutManager(this@SearchActivityNew)
        }

        val itemSpacing = resources.getDimensionPixelSize(R.dimen.device_item_spacing)
        val horizontalSpacing = resources.getDimensionPixelSize(R.dimen.device_horizontal_spacing)
        val verticalSpacing = resources.getDimensionPixelSize(R.dimen.device_vertical_spacing)
        binding.myDevicesRV.addItemDecoration(DeviceItemDecoration(horizontalSpacing, verticalSpacing, itemSpacing))
        binding.availableDevicesRV.addItemDecoration(DeviceItemDecoration(horizontalSpacing, verticalSpacing, itemSpacing))

        // Needs myDevicesListAdapter, so it must stay after the adapter is created above.
        updateMyDevicesVisibility()
        binding.loadingIndicator.alpha = 0.0f

        // Title label
        TextStyler.styleText(binding.topTitleTV, resId = R.string.search_title)

        val list = ArrayList<Int>().apply {
            add(2131886583)
            add(2131886584)
            add(2131886585)
            add(2131886586)
        }

        binding.manualDeviceContainerView.visibility = View.VISIBLE
        binding.manualDeviceContainerView.setOnClickListener(this.manualDeviceClickListener)

        // Touch listeners
        binding.searchIv.setOnTouchListener(TouchListener(SearchAction(this, 1)))
        // Touches on the empty-state text go to the SearchAction with argument 0, and the search
        // icon to the one with argument 1.
        binding.noDevicesTv.setOnTouchListener(this.scrollTouchListener)
        binding.scrollView.smoothScrollTo(0, 0)
        onBackPressedDispatcher.addCallback(this.exitBackCallback)

        binding.noDevicesContainer.visibility = View.VISIBLE
        binding.helpBtn.visibility = View.GONE

        // Ads
        if (AdsManager.getInstance().isAdsEnabled() && this@SearchActivityNew.bannerAd == null) {
            val bannerAdUnit = PreferenceReader.getString(PrefsWrapper.instance, "ADS_" + "banner_search")!!
            binding.root.post(androidx.room.c_2(21, this@SearchActivityNew, bannerAdUnit))
        }
    }

    fun checkNetworkAndDiscover() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network or no capabilities counts as not on Wi-Fi, as does any network without
        // transport type 1.
        val isOnWifi = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.hasTransport(1) ?: false
        val banner = findNoWifiBanner()

        if (!isOnWifi) {
            // A new banner is shown only when none with tag 9192 is on screen, so repeated calls
            // from the scan loop do not stack banners; it cannot be dismissed by tapping it.
            if (banner == null && findNoWifiBanner() == null) {
                val newBanner = BannerFactory.create(this, R.string.no_wifi_title, R.drawable.ic_no_wifi, R.string.no_wifi_action, NoWifiBannerAction.instance).apply {
                    setDismissOnTap(false)
                    // Tag used to find this banner again
                    tag = 9192
                }
                PopupView.show(newBanner, binding.root)
            }
        } else {
            // Back on Wi-Fi, any open banner is removed and a refreshing scan is started.
            banner?.let { PopupView.dismiss(it) }
            startServiceDiscovery(true)
        }
    }

    fun findNoWifiBanner(): BannerView? {
        // Finds the banner by the tag set in checkNetworkAndDiscover; a view with that tag that is
        // not a BannerView yields null.
        return binding.root.findViewWithTag<View>(9192) as? BannerView
    }

    fun startServiceDiscovery(refresh: Boolean) {
        // The scanner is shared, so this activity is set as its listener again on each start;
        // showConnectDialog clears it.
        JsonHelper.deviceScanner().listener = this
        JsonHelper.deviceScanner().enabled = true

        // A request during a running scan does not start a second one: it sets isDiscoveryPending
        // and stops the current scan instead.
        if (JsonHelper.deviceScanner().isRunning) {
            isDiscoveryPending = true
            JsonHelper.deviceScanner().stop(true)
        } else {
            println("Service discovery starting!")
            binding.loadingIndicator.fadeIn()
            JsonHelper.deviceScanner().start(this, 1, true, refresh)
        }
    }

    override fun openConnection(device: ContactableDevice, isDeviceDiscovered: Boolean, referer: ConnectionReferer) {
        // The device goes through the SelectedDevice holder; only the referer and the discovered
        // flag go into the intent extras.
        SelectedDevice.device = device
        val intent = Intent(this, ConnectionActivity::class.java).apply {
            putExtra("connection_referer", referer)
            putExtra("is_device_discovered", isDeviceDiscovered)
        }
        startActivity(intent)
    }

    override fun showConnectDialog(device: ContactableDevice) {
        // The listener is detached and the loop job cancelled, so no scan results or restarts
        // reach the screen while the dialog is open; startServiceDiscovery attaches it again.
        JsonHelper.deviceScanner().listener = null
        binding.loadingIndicator.fadeOut(endVisibility = View.INVISIBLE)
        discoveryJob?.cancel(null)

        val root = binding.root
        val context: Context = root.context
        val dialog = AppUtils.createDeviceDialog(context, device, false, 2, dialogCallback)
        dialog.setDialogDidDismissed(DismissAction(dialogCallback, 12))

        PopupView.show(dialog, root, true)
    }

    fun updateMyDevicesVisibility() {
        val adapter = myDevicesListAdapter
        // The repository is reloaded before the adapter is notified so both lists and the
        // visibility checks below see fresh data.
        adapter.repository.reload()
        adapter.notifyDataSetChanged()

        val hv = binding.myDevicesRV
        val iv = binding.myDevicesTv
        // A null device list counts as no saved devices.
        val hasDevices = (adapter.repository.devices?.isEmpty() == false)

        hv.visibility = if (hasDevices) View.VISIBLE else View.GONE
        iv.visibility = if (hasDevices) View.VISIBLE else View.GONE

        // The heading text depends on the saved-devices adapter's item count, not on the available
        // list.
        binding.availableDevicesTv.setText(if (adapter.itemCount != 0) R.string.available_devices_more else R.string.available_devices)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also stops the shared scanner in case it is still running when the activity goes away.
        JsonHelper.deviceScanner().stop(true)
    }

    override fun onPause() {
        super.onPause()
        // isPaused is set before the scanner is stopped, so an end-of-scan callback from that stop
        // does not start a new round.
        isPaused = true
        val monitor = NetworkMonitor
        val listeners = monitor.listeners
        // The listener is removed only if it is registered.
        if (listeners != null && listeners.contains(this)) {
            monitor.listeners!!.remove(this)
        }
        NetworkMonitor.stopMonitoring(this)
        discoveryJob?.cancel(null)
        JsonHelper.deviceScanner().stop(true)
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        NetworkMonitor.addListener(this)
        // Registering again lets a network state callback drive checkNetworkAndDiscover, which
        // restarts discovery after a pause.
        NetworkMonitor.startMonitoring(this)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Goes through the same callback as the back press; returning false leaves the default up
        // navigation unused.
        this.navigateUpCallback.handleOnBackPressed()
        return false
    }
}
