/*
 * Shows the remote selection screen. onCreate inflates the layout by hand and checks the required
 * children one at a time, in order: ad container, background image, remotes strip, form image. It
 * throws with the resource name of the first one missing. Once the binding exists,
 * RemoteSelectDelegate.init and loadRemotes receive this activity as RemoteSelectHost, whose
 * overridden properties expose views inside the binding. Picking a remote opens the next screen
 * according to the stored session state. Each resume marks the adapter for refresh, then asks the
 * delegate to refresh.
 */
package com.bravovik.remoteforvizio.remoteselect

import actions.TextFormatter
import ads.AdsManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import banners.BannerAdView
import base.BaseActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bravovik.remoteforvizio.R
import com.bravovik.remoteforvizio.form.FormActivity
import com.bravovik.remoteforvizio.onlinecontainer.types.ir.builtin.OnlineContainerIRActivity
import com.bravovik.remoteforvizio.onlinecontainer.types.ir.input.OnlineContainerIRInputActivity
import com.bravovik.remoteforvizio.search.SearchActivityNew
import com.yarolegovich.discretescrollview.DiscreteScrollView
import databinding.TopStripBinding
import delegates.RemoteSelectDelegate
import me.relex.circleindicator.CircleIndicator2
import prefs.PrefsWrapper
import remoteadapter.RemoteSelectAdapter
import remoteselection.RemoteSelectHost
import remotes.RemoteItem
import screens.ButtonSheetDialog
import screens.ScreenType
import sessionstate.SessionState
import strings.StringJoiner
import touch.PressEffectTouchListener
import utils.AppUtils

class RemoteSelectActivity : BaseActivity(), ButtonSheetDialog, RemoteSelectHost {

    lateinit var binding: TopStripBinding
    /**
     * A banner is scheduled in onCreate only while this is null and ads are enabled.
     */
    var adView: BannerAdView? = null
    override val screenType = ScreenType.REMOTE_SELECT
    override var remoteSelectAdapter: RemoteSelectAdapter? = null
    override var currRVPosition = 0
    override val activity: AppCompatActivity
        get() = this
    override val scope: LifecycleCoroutineScope
        get() = lifecycleScope
    /**
     * These host views are reached by casting fields of the nested TopStripBinding. If a layout
     * holds views of other types, these getters throw ClassCastException.
     */
    override val remotesRV: DiscreteScrollView
        get() = (binding.childView as TopStripBinding).scrollView as DiscreteScrollView
    override val scrollIndicator: CircleIndicator2
        get() = (binding.childView as TopStripBinding).childView as CircleIndicator2
    override val TVQuestionMark: View
        get() = (binding.childView as TopStripBinding).clickableView as AppCompatTextView
    override val helpDialogParentView: ConstraintLayout
        get() = binding.rootContainer as ConstraintLayout

    override fun onRemoteSelected(remote: RemoteItem) {
        // The remote argument is not used: the target screen depends only on the saved session
        // state name. That name must be present and match a SessionState constant, or !! or
        // valueOf throws. Ordinals 0, 1 and 2 open search, built-in IR and IR input; any other
        // ordinal does nothing.
        val stateName = PrefsWrapper.instance.getString("curr_session_state_name", null)
        when (SessionState.valueOf(stateName!!).ordinal) {
            0 -> startActivity(Intent(this, SearchActivityNew::class.java))
            1 -> startActivity(Intent(this, OnlineContainerIRActivity::class.java))
            2 -> startActivity(Intent(this, OnlineContainerIRInputActivity::class.java))
        }
    }

    override fun onRemoteDataReceived(remote: RemoteItem, data: ByteArray) {
        // Passed unchanged to the delegate together with this host.
        RemoteSelectDelegate.onRemoteDataReceived(this, remote, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_remote_select, null, false)
        // id of the view reported when a required child is missing
        var missingId = R.id.adsContainer
        // Each successful lookup moves missingId on to the next required view, so the exception
        // names the first view not found. For example, if remotesStrip is absent, missingId is
        // R.id.remotesStrip when the throw is reached.
        val adContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.adsContainer)
        if (adContainer != null) {
            missingId = R.id.backgroundIV
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.backgroundIV) != null) {
                missingId = R.id.remotesStrip
                val stripView = ViewBindings.findChildViewById<View>(view, R.id.remotesStrip)
                if (stripView != null) {
                    val strip = TopStripBinding.bind(stripView)
                    missingId = R.id.formIV
                    val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.formIV)
                    if (imageView != null) {
                        val root = view as ConstraintLayout
                        // The outer binding wraps the nested strip binding as its child, the
                        // structure that the host property getters cast from.
                        binding = TopStripBinding(root, adContainer, strip, imageView, 0)
                        setContentView(root)
                        AppUtils.log("rsa", "onCreate")
                        AppUtils.log("RSA", "startup count: ${StringJoiner.getInt(PrefsWrapper.instance, "startup_count")}")
                        RemoteSelectDelegate.init(this)
                        // The clickable image gets a press-effect touch listener wrapping a
                        // TextFormatter action.
                        val pressAction = TextFormatter(this, 22)
                        (binding.clickableView as AppCompatImageView).setOnTouchListener(
                            PressEffectTouchListener(pressAction)
                        )
                        // The ad unit id is read from preferences under ADS_banner_remote_select
                        // and must be present, since !! throws on null. The banner work is posted
                        // to the root container, so it runs later on the UI thread rather than
                        // inside onCreate.
                        if (AdsManager.getInstance().isAdsEnabled() && adView == null) {
                            val adUnitId = StringJoiner.getString(PrefsWrapper.instance, "ADS_" + "banner_remote_select")!!
                            (binding.rootContainer as ConstraintLayout).post(
                                androidx.room.c_2(18, this, adUnitId)
                            )
                        }
                        // Remotes are loaded last, after the delegate is initialised and the views
                        // are in place.
                        RemoteSelectDelegate.loadRemotes(this)
                        return
                    }
                }
            }
        }
        // Reached only when a required child view is missing.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onResume() {

        fun onResumeBodyLogs() {
            FirebaseCrashlytics.getInstance().log(StringJoiner.join("RSA", ": ", "Remotes on resume"))
            // Marks the adapter for refresh before the delegate's refresh call. Does nothing when
            // no adapter has been set yet.
            remoteSelectAdapter?.shouldRefresh = true
        }

        onResumeBodyLogs()
        RemoteSelectDelegate.refresh(this)
        super.onResume()
    }

    override fun openForm() {
        startActivity(Intent(this, FormActivity::class.java))
    }
}
