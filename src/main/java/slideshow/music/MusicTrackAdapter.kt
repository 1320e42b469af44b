/*
 * Backs a RecyclerView of music tracks whose rows show play, pause, download or cancel-download
 * buttons, chosen by whether the track's file exists under the app's files directory, whether it
 * is the playing position and whether its position is downloading. playingPosition,
 * selectedPosition and downloadingPositions are read on every bind, while select and the playback
 * callbacks patch rows already on screen. download copies a track from Backend storage into the
 * local folder and registers the task in DownloadRegistry. onCreateViewHolder builds each row's
 * binding and throws if the inflated view lacks a required child.
 */
package slideshow.music

import actions.CapturedAction
import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import bindings.TrackRowBinding
import clicks.TrackClickListener
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.bravovik.remoteforvizio.addtomodulesssss.views.RoundImageView
import downloads.DownloadRegistry
import downloads.FailureListener
import downloads.ProgressListener
import downloads.SuccessListener
import handlers.TrackActionHandler
import java.io.File
import listeners.TrackSelectionListener
import net.Backend
import player.MusicPanel
import progress.ProgressForwarder
import screens.MusicController
import touch.PressTouchListener
import slideshow.download.MusicTrack
import track.RowAction
import track.TrackAction
import track.TrackRowView

class MusicTrackAdapter(
    val controller: MusicController?,
) : RecyclerView.Adapter<TrackViewHolder>() {
    /**
     * Position of the track being played, or null; binding gives that row PAUSE and every other
     * downloaded row PLAY.
     */
    var playingPosition: Int? = null
    var selectedPosition: Int? = null
    var tracks: ArrayList<MusicTrack> = ArrayList()
    var selectionChanged: Boolean = true
    /**
     * Positions whose rows show CANCEL_DOWNLOAD while their file is not yet on disk.
     */
    val downloadingPositions: ArrayList<Int> = ArrayList()
    val clickListener: TrackClickListener = TrackClickListener(this, 3)

    fun download(row: TrackRowView, track: MusicTrack) {
        // Progress is reset first so a recycled row does not show the previous download's value;
        // this happens even without a controller.
        row.binding.progressBar.progress = 0.0f
        val host = controller
        if (host != null) {
            val onFinished = RowAction(row, 3)
            val fileName = track.fileNameWithExtension
            val file = File(row.context.filesDir, "cast/slideshow/music_tracks/$fileName")
            file.parentFile?.mkdirs()
            val onProgress = RowAction(row, 2)
            val onComplete = CapturedAction(host, track, onFinished, 9)
            // Remote and local copies share the file name, kept under slideshow/music/ remotely.
            val task = Backend.storage().reference.child("slideshow/music/$fileName").getFile(file)
            task.addOnProgressListener(ProgressListener(ProgressForwarder(1, onProgress)))
            // Success and failure handlers both receive onComplete, which carries the controller,
            // the track and the row's finishing action.
            task.addOnSuccessListener(SuccessListener(CapturedAction(fileName, onComplete, file, 1), 1))
            task.addOnFailureListener(FailureListener(fileName, onComplete))
            DownloadRegistry.tasks.put(fileName, task)
        }
    }

    /**
     * Turns the playing row's PAUSE button into PLAY without changing playingPosition; if that row
     * is not laid out, there is no holder and the method returns.
     */
    fun onPlaybackPaused(recyclerView: RecyclerView) {
        val position = playingPosition
        if (position != null) {
            val holder = recyclerView.findViewHolderForAdapterPosition(position) as? TrackViewHolder ?: return
            val row = holder.row
            if (row.currAction == TrackAction.PAUSE) {
                row.setAction(TrackAction.PLAY)
            }
        }
    }

    fun onPlaybackResumed(recyclerView: RecyclerView) {
        val position = playingPosition
        if (position != null) {
            val holder = recyclerView.findViewHolderForAdapterPosition(position) as? TrackViewHolder ?: return
            val row = holder.row
            if (row.currAction == TrackAction.PLAY) {
                row.setAction(TrackAction.PAUSE)
            }
        }
    }

    /**
     * Moves the highlight to position and, for a track already on disk, shows its title on the
     * music panel and makes it the panel's selected track.
     */
    fun select(position: Int, recyclerView: RecyclerView) {
        val track = tracks[position]
        val previous = selectedPosition
        // Rows off screen have no holder and are skipped; they pick up the highlight from
        // selectedPosition when bound. With previous 2 and position 5, row 2 loses the highlight
        // and row 5 gains it; selecting 5 again changes neither.
        if (previous == null || previous != position) {
            if (previous != null) {
                (recyclerView.findViewHolderForAdapterPosition(previous) as? TrackViewHolder)?.row?.setHighlighted(false)
            }
            (recyclerView.findViewHolderForAdapterPosition(position) as? TrackViewHolder)?.row?.setHighlighted(true)
        }
        // selectedPosition has not changed since the check above, so this block also runs only for
        // a new selection.
        val current = selectedPosition
        if (current == null || position != current) {
            val host = controller
            if (host != null) {
                val context = recyclerView.context
                if (File(context.filesDir, "cast/slideshow/music_tracks/${track.fileNameWithExtension}").exists()) {
                    // The listener must be a MusicPanel; the cast below throws for any other
                    // TrackSelectionListener.
                    val listener = host.listener as TrackSelectionListener?
                    if (listener != null) {
                        val panel = listener as MusicPanel
                        val label = panel.binding?.trackName
                        label?.text = track.title
                        panel.selectedTrack = track
                    }
                }
            }
        }
        selectedPosition = position
        selectionChanged = true
    }

    override fun getItemCount(): Int = tracks.size

    override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
        val track = tracks[position]
        val row = holder.row
        // Rows are recycled, so the position tags are rewritten on every bind.
        row.tag = position
        row.binding.actionLayout.tag = position
        row.binding.actionLayout.setOnClickListener(clickListener)
        row.binding.titleText.text = track.title
        row.setOnActionClick(TrackActionHandler(this, 2))
        val context = holder.itemView.context
        // A file on disk wins over a pending download: such a row shows PLAY or PAUSE even if its
        // position is in downloadingPositions. Without a file, a downloading position gets
        // CANCEL_DOWNLOAD and any other gets DOWNLOAD.
        if (File(context.filesDir, "cast/slideshow/music_tracks/${track.fileNameWithExtension}").exists()) {
            val playing = playingPosition
            if (playing != null && position == playing) {
                row.setAction(TrackAction.PAUSE)
            } else {
                row.setAction(TrackAction.PLAY)
            }
        } else if (downloadingPositions.contains(position)) {
            row.setAction(TrackAction.CANCEL_DOWNLOAD)
        } else {
            row.setAction(TrackAction.DOWNLOAD)
        }
        val selected = selectedPosition
        row.setHighlighted(selected != null && position == selected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
        val row = TrackRowView(parent.context)
        val view = View.inflate(row.context, 2131558612, row)
        // missingId always holds the id about to be looked up, so if a child is absent the
        // exception below names the first one missing; each lookup runs only after the previous
        // one succeeded.
        var missingId = 2131361887
        val actionIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131361887)
        if (actionIcon != null) {
            missingId = 2131362008
            val rowLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362008)
            if (rowLayout != null) {
                missingId = 2131362347
                // This child is only checked for presence and is not kept in the binding.
                if (ViewBindings.findChildViewById<RoundImageView>(view, 2131362347) != null) {
                    missingId = 2131362352
                    val actionLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362352)
                    if (actionLayout != null) {
                        missingId = 2131362619
                        val progressBar = ViewBindings.findChildViewById<CircularProgressBar>(view, 2131362619)
                        if (progressBar != null) {
                            missingId = 2131362699
                            val statusIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362699)
                            if (statusIcon != null) {
                                missingId = 2131362824
                                val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362824)
                                if (titleText != null) {
                                    missingId = 2131362887
                                    val actionFlipper = ViewBindings.findChildViewById<ViewFlipper>(view, 2131362887)
                                    if (actionFlipper != null) {
                                        val root = view as ConstraintLayout
                                        row.binding = TrackRowBinding(
                                            root,
                                            actionIcon,
                                            rowLayout,
                                            actionLayout,
                                            progressBar,
                                            statusIcon,
                                            titleText,
                                            actionFlipper,
                                        )
                                        val rowPress = RowAction(row, 0)
                                        // The row's press listener is stored on the row and
                                        // attached to rowLayout below, while the action icon gets
                                        // its own.
                                        row.touchListener = PressTouchListener(rowPress, 0.0f, 6)
                                        val iconPress = RowAction(row, 1)
                                        actionIcon.setOnTouchListener(PressTouchListener(iconPress, 0.0f, 6))
                                        row.binding.rowLayout.setOnTouchListener(row.touchListener)
                                        // Width matches the parent (-1) and height wraps the
                                        // content (-2).
                                        row.layoutParams = ConstraintLayout.LayoutParams(-1, -2)
                                        return TrackViewHolder(row)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
