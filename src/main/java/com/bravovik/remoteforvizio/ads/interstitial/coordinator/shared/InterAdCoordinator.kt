/*
 * Runs the load-and-show cycle of one interstitial ad unit, using callback as the AdHost for
 * loading and showing. loadAd starts a load through a_2 with a LoadListener, or shows the ad
 * already held. tryShow counts the pop, calls onReset, posts POPPING, notifies popListener and
 * shows the ad at once or after delayMillis. A LiveData state gates isActive, and onResume
 * recomputes that state against maxPops before reloading. Subclasses decide where the pop count is
 * kept and what cancelPending, restartTimer and the pause, reset and activity hooks do.
 */
package com.bravovik.remoteforvizio.ads.interstitial.coordinator.shared

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import adloading.AdLoadCallback
import e7.c_2
import host.AdHost
import interads.AdState
import interads.InterAdCallback
import interads.LoadListener
import interads.PopHelper
import interads.PopListener
import n1.g_2
import y1.a_2

abstract class InterAdCoordinator(
    val callback: InterAdCallback,
    private val maxPops: Int,
    private val relativity: Int,
    private val isNextPopLegal: () -> Boolean,
    private val maxTries: Int,
    private val reloadOnResume: Boolean,
    private val delayMillis: Long
) : DefaultLifecycleObserver {

    /**
     * Must be set before loadAd runs with no ad held, or reading it throws.
     */
    lateinit var withUnitId: String
    var popListener: PopListener? = null
    var loadedAd: a_2? = null
    private var popCounter = 0
    var failedAttempts = 0
    private val handler = Handler(Looper.getMainLooper())

    /**
     * postValue changes land later on the main thread while direct assignments apply at once, so
     * isActive can still see the old value right after a post.
     */
    val state = MutableLiveData<AdState>(AdState.IDLE)
    var shouldReload = false

    private val popHelper = PopHelper(this)

    protected abstract fun getPopCount(): Int
    protected abstract fun setPopCount(value: Int)
    protected abstract fun restartTimer()
    abstract fun cancelPending()

    protected open fun onPaused() { }
    protected open fun onReset() { }
    protected open fun onActiveChanged(isActive: Boolean) { }

    fun isActive(): Boolean {
        val s = state.value
        return s != AdState.CANCELED && s != AdState.MAX_POP_REACHED && s != AdState.MAX_FAILED_REACHED && s != AdState.PENDING
    }

    fun loadAd(showOnLoaded: Boolean) {
        if (state.value == AdState.LOADING) return

        // With an ad already held and showOnLoaded false, the call does nothing.
        if (loadedAd == null) {
            a_2.load(
                callback as AdHost,
                withUnitId,
                g_2(c_2(14)),
                AdLoadCallback(LoadListener(this, showOnLoaded), popListener)
            )
        } else if (showOnLoaded) {
            tryShow()
        }
    }

    fun retryLoad() {
        // With maxTries 3, the first two failures reload, showing on arrival only if shouldReload
        // is set, and the third posts MAX_FAILED_REACHED.
        failedAttempts++
        if (failedAttempts >= maxTries) {
            println(javaClass.simpleName + "::INFO: max tries of load reached. Stopping ad requests to load")
            state.postValue(AdState.MAX_FAILED_REACHED)
            shouldReload = false
            return
        }
        loadAd(shouldReload)
    }

    fun tryShow() {
        if (isNextPopLegal()) {
            // Relativity 1 counts pops in the subclass's shared counter, otherwise per instance
            val currentCount = (if (relativity == 1) getPopCount() else popCounter) + 1
            if (relativity == 1) setPopCount(currentCount) else popCounter = currentCount
            onReset()

            state.postValue(AdState.POPPING)
            popHelper.coordinator.popListener?.onPop()

            if (delayMillis != 0L) {
                // loadedAd is read when the delay ends, so if onDestroy has cleared it in the
                // meantime, nothing is shown.
                handler.postDelayed({ loadedAd?.show(callback as AdHost); loadedAd = null }, delayMillis)
            } else {
                loadedAd?.show(callback as AdHost)
                loadedAd = null
            }
        } else {
            // PENDING counts as inactive until the next onResume resets it.
            state.value = AdState.PENDING
        }
    }

    // --- Lifecycle callbacks ---

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }
    override fun onStart(owner: LifecycleOwner) { super.onStart(owner) }
    override fun onStop(owner: LifecycleOwner) { super.onStop(owner) }
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        loadedAd = null
    }
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        onPaused()
    }
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        println("On Resume called!")
        // Any state except MAX_POP_REACHED is recomputed here: maxPops pops or more lock it,
        // otherwise it returns to IDLE, clearing PENDING, CANCELED and MAX_FAILED_REACHED.
        if (state.value != AdState.MAX_POP_REACHED) {
            val currentCount = if (relativity == 1) getPopCount() else popCounter
            if (currentCount >= maxPops) {
                state.value = AdState.MAX_POP_REACHED
                cancelPending()
            } else {
                state.value = AdState.IDLE
            }
        }

        // This is read after the assignments above, so it reflects the recomputed state, and
        // subclasses are told either way.
        val active = isActive()
        if (active && reloadOnResume) loadAd(false)
        onActiveChanged(active)
    }
}
