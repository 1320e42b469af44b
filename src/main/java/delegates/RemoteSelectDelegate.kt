/*
 * Drives the remote-select screen through a RemoteSelectHost. init wires the adapter, scroll
 * indicator and help button; loadRemotes reads the bundled list and images off the main thread;
 * refresh redraws when the adapter asks; and onRemoteDataReceived saves the pick to preferences
 * before handing it to the host. init must run before loadRemotes delivers, since delivery goes
 * through host.remoteSelectAdapter and is dropped while that is null.
 */
package delegates

import android.content.Intent
import android.util.Base64
import app.adapters.RemoteSelectAdapter
import app.models.RemoteItem
import com.bravovik.remoteforvizio.help.HelpSelectionActivity
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.PrefsWrapper
import remoteselection.RemoteSelectHost

/** Fills the remote-select screen: the remotes carousel from the bundled list, and the "?" help. */
object RemoteSelectDelegate {

    fun init(host: RemoteSelectHost) {
        val adapter = RemoteSelectAdapter(host)
        host.remoteSelectAdapter = adapter
        host.remotesRV.adapter = adapter
        host.scrollIndicator.attachToRecyclerView(host.remotesRV, host.remotesRV.snapHelper)
        // The indicator follows the snap helper and also observes adapter data changes, so it
        // hears when setRemotes changes the list.
        adapter.registerAdapterDataObserver(host.scrollIndicator.adapterDataObserver)
        // currRVPosition follows whichever item the carousel reports as its current one.
        host.remotesRV.addOnItemChangedListener { host.currRVPosition = it }
        host.TVQuestionMark.setOnClickListener {
            host.activity.startActivity(Intent(host.activity, HelpSelectionActivity::class.java))
        }
    }

    /** Loads the remotes and their images from assets/remotes.json and assets/remotes/<key>.png. */
    fun loadRemotes(host: RemoteSelectHost) {
        val assets = host.activity.assets
        host.scope.launch(Dispatchers.IO) {
            val remotes = assets.open("remotes.json").bufferedReader().use {
                Gson().fromJson(it, Array<RemoteItem>::class.java).toList()
            }
            // Every key in remotes.json needs a matching PNG; a missing one throws inside the IO
            // coroutine, and then no remotes are delivered.
            val images = remotes.associate { it.key to assets.open("remotes/${it.key}.png").use { s -> s.readBytes() } }
            // The switch back to the main thread is needed because the adapter updates views.
            withContext(Dispatchers.Main) { host.remoteSelectAdapter?.setRemotes(remotes, images) }
        }
    }

    fun refresh(host: RemoteSelectHost) {
        val adapter = host.remoteSelectAdapter ?: return
        if (adapter.shouldRefresh) {
            // The flag is cleared before notifying, so one request causes one redraw.
            adapter.shouldRefresh = false
            adapter.notifyDataSetChanged()
        }
    }

    /** Stores the chosen remote as the last used one, with its session state and button map, and opens it. */
    fun onRemoteDataReceived(host: RemoteSelectHost, remote: RemoteItem, data: ByteArray) {
        val store = PrefsWrapper.instance
        store.putString("last_used_remote_iv", Base64.encodeToString(data, Base64.NO_WRAP))
        store.putString("last_used_remote_name", remote.name)
        store.putString("curr_session_state_name", remote.state)
        // putInt takes the value first and the key second, the reverse of putString.
        store.putInt(remote.width, "last_used_remote_width")
        store.putInt(remote.height, "last_used_remote_height")
        // null buttons pass null to putString; otherwise the text from toString is Base64-encoded
        // without line wraps.
        store.putString("last_used_remote_cg", remote.buttons?.let { Base64.encodeToString(it.toString().toByteArray(), Base64.NO_WRAP) })
        host.onRemoteSelected(remote)
    }
}
