/*
 * Runs the remote's top bar. It inflates the bar's layout, binds it, and wires each button to a
 * touch or click handler. Each handler holds this view plus an integer code, so it calls back into
 * the view as its TopBarHost. The DeviceController starts enabled and animated, receives this view
 * as host in the constructor, and builds the floating view only when createFloatingView is called.
 * showContent stores a HideListener and hideContent consumes it. animateHide slides the bar within
 * its ConstraintLayout parent.
 */
package com.bravovik.remoteforvizio.topbar

import animations.fadeIn
import animations.fadeOut
import bindings.TopBarBinding
import capabilities.CapabilityItem
import app.ui.click.ClickHandler
import features.FeatureItem
import app.garralia.parser.DeviceController
import floating.FloatingView
import app.garralia.parser.HideListener
import floating.HostAction
import floating.TopBarCallback
import app.garralia.parser.TopBarHost
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bravovik.remoteforvizio.R
import workers.dispatch.DispatchRunnable
import screens.BannerHost
import touches.TouchListener
import viewutils.setShown
import viewutils.slideTo
import java.util.ArrayList

class TopBarView : ConstraintLayout, TopBarHost {

    private val binding: TopBarBinding

    var onSettingsContainerTouch: TouchListener
    val onActionsFeaturesClick: View.OnClickListener
    /**
     * Created before the constructor body runs, so its host can only be set there; attach also
     * needs the binding, which exists only after inflation.
     */
    var floatingRVHandler: DeviceController = DeviceController().also { it.enabled = true; it.animated = true }
    var onMicClick: TouchListener
    var onInfoBtnClick: TouchListener

    var features: ArrayList<FeatureItem>? = null
    var capabilities: ArrayList<CapabilityItem>? = null

    var callback: TopBarCallback? = null
    private var hideCallback: HideListener? = null

    /**
     * This is the only constructor, so the view can only be built from XML with an AttributeSet.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(getContext(), com.bravovik.remoteforvizio.R.layout.top_bar, this)
        binding = TopBarBinding.bind(this)

        // The integer in each HostAction or ClickHandler selects what the shared handler does with
        // this host: 3 for the settings container, 2 for the mic, 1 for info and 0 for done.
        onSettingsContainerTouch = TouchListener(HostAction(this, 3))
        onMicClick = TouchListener(HostAction(this, 2))
        onInfoBtnClick = TouchListener(HostAction(this, 1))
        onActionsFeaturesClick = ClickHandler(this, 2)
        floatingRVHandler.host = this

        // set the click listeners
        binding.run {
            // Both buttons share one click listener, so the tags 96 and 95 are the only per-button
            // data set on them here.
            settingsBtn.setTag(96)
            settingsBtn.setOnClickListener(onActionsFeaturesClick)
            captionsBtn.setTag(95)
            captionsBtn.setOnClickListener(onActionsFeaturesClick)
            settingsContainer.setOnTouchListener(onSettingsContainerTouch)
            doneBtn.setOnTouchListener(TouchListener(HostAction(this@TopBarView, 0)))
            micBtn.setOnTouchListener(onMicClick)
            infoBtn.setOnTouchListener(onInfoBtnClick)
            // Posted to the header icon, so the code 4 work is queued on the UI thread and runs
            // after the constructor has returned.
            headerIcon.post(DispatchRunnable(this@TopBarView, 4))
        }
    }

    /**
     * Attaches the floating view through the handler and marks the handler as enabled
     */
    fun createFloatingView(): FloatingView? {
        val floatingView = floatingRVHandler.attach(this, binding)
        floatingRVHandler.enabled = true
        return floatingView
    }

    override fun getTopBarView() = this

    override fun getBinding() = binding

    /**
     * animate only chooses which pair of ConstraintSet sides is passed to slideTo, while
     * animateTime and endListener go through unchanged; the parent must be a ConstraintLayout, or
     * the cast throws ClassCastException.
     */
    fun animateHide(animate: Boolean, animateTime: Long, endListener: Runnable?) {
        if (animate) {
            FirebaseCrashlytics.getInstance().log("TBV: setHide true. Animating...")
            binding.root.slideTo(
                ConstraintSet.TOP, ConstraintSet.BOTTOM, parent as ConstraintLayout,
                ConstraintSet.TOP, 0, animateTime, endListener
            )
        } else {
            FirebaseCrashlytics.getInstance().log("TBV: setHide false. Animating...")
            slideTo(ConstraintSet.BOTTOM, ConstraintSet.TOP, parent as ConstraintLayout, ConstraintSet.TOP, 0, animateTime, endListener)
        }
    }

    /**
     * The view is made visible whatever show is; true fades the done button in and the content
     * out, and false does the reverse. Passing null for hideRV drops any listener stored earlier.
     */
    fun showContent(show: Boolean, hideRV: HideListener?) {
        setShown(true)
        hideCallback = hideRV
        binding.apply {
            if (show) {
                doneBtn.fadeIn()
                contentContainer.fadeOut()
            } else {
                doneBtn.fadeOut()
                contentContainer.fadeIn()
            }
        }
    }

    /** The done button: shows the content again and tells the listener that showContent(true, ..) was given. */
    fun hideContent() {
        // Read before showContent runs, because that call resets hideCallback to null; the
        // listener is therefore notified at most once for each showContent that stored it.
        val listener = hideCallback
        showContent(false, null)
        listener?.onHideRequested()
    }

    companion object {

        @JvmField
        val DEFAULT_STATE = 0
    }

    fun setFeature(@StringRes byTextRes: Int) {
        binding.apply {
            val dimension = resources.getDimension(R.dimen.allowed_min_text_size)
            featureText.setText(byTextRes)
            // getDimension already returns pixels, so the size is applied in COMPLEX_UNIT_PX to
            // avoid scaling it a second time.
            featureText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension)
            requestLayout()
        }
    }

    /**
     * Gives 0 when callback is null, has no banner view, or that view has not been measured yet; a
     * non-null callback that is not a BannerHost makes the cast throw.
     */
    fun getBannerAdHeight() = (callback as BannerHost?)?.bannerAdView?.measuredHeight ?: 0

    fun getBackButton(): View? {
        return binding.backButton
    }
}
