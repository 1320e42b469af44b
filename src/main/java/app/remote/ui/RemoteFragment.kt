/*
 * Shows a remote's image and its button strip, and sends button presses to the current TV. The
 * binding exists only between onCreateView and onDestroyView. Once the view is made, a task posted
 * to the host's top bar carries a FragmentTask, which calls loadLastRemoteImage. That method
 * decodes the stored image, loads it with Glide and passes a ButtonsLayoutTask to the image
 * target. onRemoteSelected reads the selection view in the host's content container and shows a
 * preview of the item in focus. onRemoteBtnClick sends the clicked tag as a key through the
 * current remote's scope.
 */
package app.remote.ui

import android.content.Context
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.actions.FragmentActions
import app.adapters.RemoteSelectAdapter
import app.buttons.RemoteButtonsLayout
import app.databinding.TopStripBinding
import app.ui.click.ClickHandler
import app.main.BasicPlanesActivity
import app.models.RemoteItem
import app.navigation.ScreenType
import app.remoteselect.RemoteSelectListener
import app.remoteselect.RemoteSelectView
import app.screens.ScreenPage
import app.tasks.ButtonsLayoutTask
import app.garralia.parser.HideListener
import app.garralia.parser.JsonResponseParser
import app.toolbar.TopBarTask
import app.touch.TouchListener
import app.util.RemotePreview
import com.bravovik.remoteforvizio.App
import com.bravovik.remoteforvizio.topbar.TopBarView
import container.closePage
import container.hostOf
import kotlinx.coroutines.launch
import prefs.PrefsWrapper

class RemoteFragment : Fragment(), ScreenPage, RemoteSelectListener, HideListener {

    /**
     * Null outside the view's lifetime; loadLastRemoteImage returns early when it is null.
     */
    var binding: TopStripBinding? = null
    var remoteName: String? = null

    /**
     * Button layout handed to ButtonsLayoutTask in loadLastRemoteImage; its click handler wraps a
     * parser built with this fragment and the name and String signature of onRemoteBtnClick.
     */
    private val selectionHolder: RemoteButtonsLayout = RemoteButtonsLayout().apply {
        clickHandler = ClickHandler(
            JsonResponseParser(
                1, this@RemoteFragment, RemoteFragment::class.java, "onRemoteBtnClick",
                "onRemoteBtnClick(Ljava/lang/String;)V", 0, 17
            ), 28
        )
    }
    /**
     * Attached to remoteIV in onCreateView, so touches on the remote image go through it.
     */
    val touchListener = TouchListener(FragmentActions(this, 21))
    val remoteType: ScreenType = ScreenType.REMOTE


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val viewBinding = TopStripBinding.inflate(inflater, container, false)
        this.binding = viewBinding
        viewBinding.remoteIV.setOnTouchListener(touchListener)
        return binding!!.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The kind 0 has no effect on what the task does; it only runs when TopBarTask runs it.
        val socketHaltTask = FragmentTask(0, this)
        val host = hostOf(this)
        if (host != null) {
            // Assumes the host is a BasicPlanesActivity; any other host makes this cast throw.
            val topBarView: TopBarView? = (host as BasicPlanesActivity).getActivityBinding().topBarView
            if (topBarView != null) {
                val context: Context? = context
                // With no context, nothing is posted, so the last remote image is not loaded for
                // this view.
                if (context != null) {
                    topBarView.post(TopBarTask(this, topBarView, context, socketHaltTask, 4))
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view is not kept alive; later calls that need it return early.
        binding = null
    }

    override fun canGoBack(): Boolean = true

    override fun onPageHidden() {
    }

    /**
     * Each missing link silently ends the method: no host, no selection view, no adapter, no item
     * or no image. For example, currRVPosition 5 with 3 items gives null from getOrNull, so no
     * preview is shown.
     */
    override fun onRemoteSelected() {
        val host = hostOf(this)
        var buttonsForRemoteLayout: View? = null
        if (host != null) {
            buttonsForRemoteLayout = (host as BasicPlanesActivity).getActivityBinding().contentContainer
        }
        // The remote selection view is tagged 3035 in the host layout.
        val findViewWithTag = buttonsForRemoteLayout?.findViewWithTag<RemoteSelectView>(3035)
        if (findViewWithTag != null) {
            val remoteSelectAdapter: RemoteSelectAdapter? = findViewWithTag.remoteSelectAdapter
            if (remoteSelectAdapter != null) {
                val itemPositions = remoteSelectAdapter.items
                val currentRVPosition: Int = findViewWithTag.currRVPosition
                val remoteItem: RemoteItem? = itemPositions.getOrNull(currentRVPosition)
                if (remoteItem != null) {
                    // Images are looked up by the item's key, so an item whose bytes are not in
                    // the map gets no preview.
                    val imageBytes: ByteArray? = remoteSelectAdapter.images[remoteItem.key]
                    if (imageBytes != null) {
                        RemotePreview.show(findViewWithTag, remoteItem, imageBytes)
                    }
                }
            }
        }
    }

    override fun onCloseRequested() {
        closePage(this)
    }

    fun loadLastRemoteImage() {
        val binding = this.binding ?: return
        val resetRemoteIv = binding.remoteIV
        val replaceRemoteButtonIv = binding.btnsContainer
        val fN = androidx.room.c_2(16, this, binding)
        val buttonsTask = ButtonsLayoutTask(selectionHolder, replaceRemoteButtonIv, fN, 1)
        val lastUsedRemoteIvString = App.instance
        // Returns null when nothing has been stored under this key yet, which skips the rest.
        val encodedIv = PrefsWrapper.instance.getString("last_used_remote_iv", null)
        // Flag 2 is Base64.NO_WRAP; a malformed stored string makes decode throw
        // IllegalArgumentException.
        val imageData = if (encodedIv == null) null else Base64.decode(encodedIv, 2)
        if (imageData != null) {
            // Disk caching is turned off, so each call decodes the stored bytes again instead of
            // reading a cached copy.
            val request = com.bumptech.glide.Glide.with(resetRemoteIv.getContext()).asBitmap()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .load(imageData)
            // buttonsTask only reaches the image target here, so without a stored image the
            // buttons layout task is never handed on.
            request.into(RemoteImageTarget(resetRemoteIv, buttonsTask))
        }
    }

    override fun getScreenType(): ScreenType {
        return remoteType
    }

    override fun hasTopBar(): Boolean {
        return true
    }

    override fun onPageShown() {
    }

    /** What the page's button clicks go to (JsonResponseParser operation 17): the page itself. */
    val sharedViewModel get() = this

    /** Operation 17 hands on the clicked button's tag. */
    fun onGetLabelsSuccess(tag: String) = onRemoteBtnClick(tag)

    /** A button of the remote was clicked: its tag names the key, which goes to the connected TV. */
    fun onRemoteBtnClick(tag: String) {
        // Returns without sending when the current remote is not a RemoteViewModel or the fragment
        // is detached.
        val remote = App.currentRemote as? app.devices.smart.RemoteViewModel ?: return
        val ctx = context ?: return
        // The send runs in the remote's own scope, not the fragment's, so leaving the page does
        // not cancel it. A null scope sends nothing, and the empty callback drops the result.
        remote.scope?.launch { remote.sendKey(ctx, tag) {} }
    }
}
