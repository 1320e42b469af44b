/*
 * Bundles callbacks for the strip screen and several other features into one Function1, and the
 * branch that runs is fixed by caseIndex at construction. Each branch casts the captured arg1,
 * arg2 and arg3 to the types it expects. It reads p1 as the value its caller delivers when it
 * fires: a span count, a Result, a toggle state or an exception. Every branch returns Unit, and a
 * caseIndex paired with arguments of other types fails with ClassCastException.
 */
package app.ui.strip

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.AppEvent
import com.bravovik.remoteforvizio.R
import app.cast.CastHost
import app.cast.assets.RemoteAppInfo
import app.cast.files.CastFilesFragment
import app.galrero.TimerSlot
import app.channels.ChannelInfo
import actions.DeviceActionItem
import app.devices.smart.RemoteViewModel
import app.dialogs.DialogFactory
import app.download.TrackDownloader
import app.downloads.ImageLabelStripItem
import app.listeners.ConfirmListener
import app.main.MainActivity
import app.music.TrackListFragment
import app.speech.VoiceRequest
import strip.ui.StripAdapter
import app.ui.strip.shared.StripGroup
import strip.ui.StripItem
import app.voice.VoiceInputController
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Several one-argument callbacks in one class: [caseIndex] selects the callback that [invoke] runs,
 * and [arg1], [arg2] and [arg3] hold the values it captured.
 */
class DispatchLambda(val arg1: Any?, val arg2: Any?, val arg3: Any?, val caseIndex: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // The span count arrives as p1 and becomes the column count of the
                // GridLayoutManager set below.
                val spanCount = (p1 as Number).toInt()
                val `this` = arg1 as StripView
                val currGroupList = arg2 as HashMap<StripGroup, ArrayList<StripItem>>
                val idToGroupMap = HashMap<String, StripGroup>()
                // This map is built before the deletions below, so ids removed there still map to
                // their group, and an id found in two groups maps to whichever group is iterated
                // last.
                for (entry in currGroupList) {
                    for (v in entry.value) idToGroupMap[v.itemId] = entry.key
                }
                `this`.idToGroupMap = idToGroupMap
                // sorted copy of the non-empty groups; it is not used afterwards
                val gList = HashMap<StripGroup, ArrayList<StripItem>>()
                for (entry in currGroupList) {
                    if (entry.value.isNotEmpty()) {
                        gList[entry.key] = ArrayList(
                            entry.value.sortedBy { stripItem ->
                                stripItem.getTitleComparator().lowercase()
                            }
                        )
                    }
                }
                // A null arg3 means nothing is deleted; only the map's values are used as item
                // ids, and in each group the first item with a matching id is removed.
                val idsDeleteList = arg3 as HashMap<String,String>?
                if (idsDeleteList != null) {
                    for (deletedId in idsDeleteList) {
                        for ((key, value) in currGroupList) {
                            val deletedItem = value.find { it.itemId == deletedId.value }
                            if (deletedItem != null) value.remove(deletedItem)
                            currGroupList[key] = value
                        }
                    }
                }
                val mDividerItemDecoration = DividerItemDecoration(
                    `this`.context, DividerItemDecoration.VERTICAL
                )
                mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(`this`.context, R.drawable.vert_divider)!!)
                `this`.binding.rv.addItemDecoration(mDividerItemDecoration)
                `this`.binding.rv.setHasFixedSize(true)
                `this`.binding.rv.layoutManager = GridLayoutManager(`this`.context, spanCount)
                val newAdapter = StripAdapter(`this`::onItemClick)
                val tempStrList = ArrayList<StripEntry>()
                val tempItemList = ArrayList<StripItem>()
                var indexCounter = 0
                // Groups are ordered by localized label, and each header records how many items
                // come before it: with group A of 3 items and B of 2, A gets firstPosition 0 and B
                // gets 3, while an empty group still gets a header that shares the next group's
                // firstPosition.
                for (group in currGroupList.keys.sortedWith(StripComparator(`this`, 0))) {
                    val head = `this`.context.getString(group.label)
                    val entry = StripEntry()
                    entry.firstPosition = indexCounter
                    entry.title = head
                    tempStrList.add(entry)
                    for (item in currGroupList[group]!!) {
                        indexCounter++
                        tempItemList.add(item)
                    }
                }
                `this`.listAdapter = StripAdapterImpl(`this`.binding.rv, newAdapter)
                // The inner adapter holds only the items, flattened in group order, while the
                // headers live in the wrapper's sections map.
                newAdapter.items = ArrayList<strip.ui.StripEntry>(tempItemList)
                val adap = `this`.listAdapter
                val arr: Array<StripEntry> = tempStrList.toTypedArray()
                adap.sections.clear()
                // The headers were already built in ascending order, and the offset loop below
                // relies on that order.
                Arrays.sort(arr) { o1, o2 -> o1.firstPosition.compareTo(o2.firstPosition) }
                var cnt = 0
                for (each in arr) {
                    // Each earlier header shifts later positions by one, so A lands at adapter
                    // position 0 and B at 3 + 1 = 4, which leaves A's items at 1 to 3 and B's at 5
                    // and 6.
                    each.sectionedPosition = each.firstPosition + cnt
                    adap.sections[each.sectionedPosition] = each
                    cnt++
                }
                adap.notifyDataSetChanged()
                // The wrapper is attached only after its sections are filled, so the first layout
                // already includes the headers.
                `this`.binding.rv.adapter = `this`.listAdapter
                return Unit
            }
            1 -> {
                val requestId = arg1 as String
                // The request leaves the pending map before the caller's callback receives the
                // file from arg3; p1 is not used.
                ImageLabelStripItem.filePendingMap.remove(requestId)
                val file = arg3 as File
                (arg2 as (Result<File>) -> Unit).invoke(Result.success(file))
                return Unit
            }
            2 -> {
                val container = arg1 as ConstraintLayout
                val controller = arg2 as VoiceInputController
                // Without RECORD_AUDIO, this call only requests it through the host activity and
                // does not start listening; if the controller has no host, nothing happens.
                if (ContextCompat.checkSelfPermission(container.context, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    controller.host?.let {
                        (it as MainActivity).recordAudioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                    }
                } else {
                    controller.startListening(arg3 as VoiceRequest)
                }
                return Unit
            }
            3 -> {
                val result = p1 as Result<ByteArray>
                val host = arg1 as CastFilesFragment
                // If the fragment has no context, the result is dropped.
                host.context?.let {
                    val bytes = result.getOrNull()
                    if (bytes != null) {
                        val app = arg2 as RemoteAppInfo
                        val destPath = "cast/files/" + app.fileName + ".pdf"
                        try {
                            val baseDir = File(it.filesDir, "cast/files")
                            val file = File(it.filesDir, destPath)
                            // A fileName such as ../x resolves to cast/x.pdf, which fails this
                            // prefix check, so the write is refused and the exception is caught
                            // below.
                            if (!file.canonicalPath.startsWith(baseDir.canonicalPath + File.separator)) {
                                throw IOException("File name leads outside of the cast files folder")
                            }
                            file.parentFile?.mkdirs()
                            FileOutputStream(file).use { out -> out.write(bytes) }
                            // The thumbnail is shown only once the file is written.
                            host.slideThumb(app, bytes)
                        } catch (e: IOException) {
                            // a failed write shows no thumbnail
                            Result.failure<Unit>(e)
                        }
                    } else {
                        // No bytes means the fetch failed, so the failed result, the app and
                        // arg3's cached thumbnail are handed to startUpDownload on the main
                        // thread.
                        val app = arg2 as RemoteAppInfo
                        val cachedThumbnail = arg3 as ByteArray
                        host.lifecycleScope.launch(Dispatchers.Main) {
                            host.startUpDownload(result, app, cachedThumbnail)
                        }
                    }
                }
                return Unit
            }
            5 -> {
                val newToggleState = p1 as Boolean
                (arg1 as RemoteViewModel).scope?.let {
                    val item = arg3 as DeviceActionItem
                    val onItem = arg2 as suspend (DeviceActionItem?) -> Unit
                    it.launch(Dispatchers.Main) {
                        item.isActive = newToggleState
                        onItem(item)
                    }
                }
                return Unit
            }
            6 -> {
                val error = (p1 as Result<*>).exceptionOrNull()
                val callback = arg1 as (Result<String>) -> Unit
                // A failed result is passed through as is, and a successful one becomes a message
                // string.
                if (error != null) {
                    callback.invoke(Result.failure(error))
                } else {
                    val context = arg2 as Context
                    var message = context.getString(R.string.device_turn_off_sleep_timer_failed)
                    val minutes = (arg3 as TimerSlot).minutes
                    // The default string is kept when the slot has no minutes; otherwise the
                    // minutes are formatted as an Int into the other string.
                    if (minutes != null) {
                        message = context.getString(R.string.sec_rem_radio_off, minutes.toInt())
                    }
                    callback.invoke(Result.success(message))
                }
                return Unit
            }
            7 -> {
                val error = p1 as Exception?
                val callback = arg1 as (Exception) -> Unit
                // Success is also delivered as an Exception, whose message is the channel name, a
                // space and the subscribed text.
                if (error != null) {
                    callback.invoke(error)
                } else {
                    val channel = arg2 as ChannelInfo
                    val context = arg3 as Context
                    callback.invoke(Exception("${channel.name} ${context.getString(R.string.successfully_subscribed)}"))
                }
                return Unit
            }
            8 -> {
                // p1 is unused; the dialog takes the view's context, is shown inside the arg2
                // layout, and only its positive button reaches the listener.
                val context = (arg1 as View).context!!
                val listener = arg3 as ConfirmListener
                DialogFactory.create(
                    context,
                    title = R.string.app_title,
                    positiveText = R.string.OK,
                    onPositiveClick = { listener.onConfirm() },
                    negativeText = R.string.cancel,
                    icon = R.drawable.closepink,
                ).show(arg2 as ConstraintLayout)
                return Unit
            }
            else -> {
                // This branch handles every index not matched above, including 4, and reads p1 as
                // a download Result<File>.
                val error = (p1 as Result<File>).exceptionOrNull()
                val onDone = arg3 as (Exception?) -> Unit
                if (error == null) {
                    (arg1 as TrackDownloader).listener?.let { listener ->
                        val fragment = listener as TrackListFragment
                        (fragment.activity as? CastHost)?.let { act ->
                            (act as MainActivity).eventLogger?.log(AppEvent.CAST_TRACK_DOWNLOAD.eventName)
                        }
                    }
                    onDone.invoke(null)
                } else {
                    // A failure whose cause is not an Exception, such as an Error, reaches onDone
                    // as null, the same value success sends.
                    onDone.invoke(error as? Exception)
                }
                return Unit
            }
        }
    }
}
