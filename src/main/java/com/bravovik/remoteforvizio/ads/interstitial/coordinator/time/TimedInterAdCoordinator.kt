/*
 * Pops an interstitial on a countdown. Each time onResume finds the coordinator active,
 * onActiveChanged schedules popRunnable after the milliseconds saved at the last pause, or else
 * after d_2.a.d(baseDelay, interval) seconds. If the runnable fires while still scheduled and
 * timeToPopReached holds, it loads an ad to show on arrival. Pausing cancels the countdown and
 * saves what remains to preferences, and the pop count is shared by all instances through the
 * companion.
 */
package com.bravovik.remoteforvizio.ads.interstitial.coordinator.time

import android.os.Handler
import android.os.Looper
import com.bravovik.remoteforvizio.ads.interstitial.coordinator.shared.InterAdCoordinator
import java.util.concurrent.atomic.AtomicBoolean
import ff.d_2
import interads.AdState
import interads.InterAdCallback
import prefs.PrefsWrapper
import settings.PrefsSource

class TimedInterAdCoordinator(
    private val baseDelay: Int,
    private val interval: Int,
    callback: InterAdCallback,
    private val timeToPopReached: () -> Boolean,
    maxPops: Int,
    relativity: Int,
    isPopInterLegal: () -> Boolean,
    maxTries: Int,
    loadDelay: Long
) : InterAdCoordinator(callback, maxPops, relativity, isPopInterLegal, maxTries,
    reloadOnResume = true, delayMillis = loadDelay) {

    private val handler2 = Handler(Looper.getMainLooper())
    private val isScheduled = AtomicBoolean(false)
    private var popDeadline: Long = 0

    private val popRunnable = Runnable {
        if (isScheduled.get()) {
            if (timeToPopReached()) {
                loadAd(showOnLoaded = true)
            } else {
                println("breakpoint-point: time's up but conditions are not legal!")
            }
        }
    }

    private companion object {
        var popCount = 0
    }

    override fun getPopCount(): Int = popCount
    override fun setPopCount(value: Int) { popCount = value }
    override fun restartTimer() { onPaused() }

    override fun cancelPending() { handler2.removeCallbacksAndMessages(null) }

    override fun onPaused() {
        // Acts once per scheduled countdown. While an ad is popping, the saved value is a full
        // fresh delay rather than the time left.
        if (isScheduled.compareAndSet(true, false)) {
            handler2.removeCallbacksAndMessages(null)
            if (state.value == AdState.POPPING) {
                saveMillisLeft(d_2.a.d(baseDelay, interval).toLong() * 1000)
            } else {
                saveMillisLeft(null)
            }
        }
    }

    override fun onActiveChanged(isActive: Boolean) {
        if (isActive) {
            isScheduled.set(true)
            var delay = (PrefsSource.get() as PrefsWrapper).sharedPreferences.getLong("ads_inter_millis_left_to_pop", -1L)
            // -1 means nothing is saved. A saved value is used once and then reset, so 12000 left
            // at a pause schedules the pop 12000 ms after the following resume.
            if (delay != -1L) (PrefsSource.get() as PrefsWrapper).sharedPreferences.edit().putLong("ads_inter_millis_left_to_pop", -1L).apply()

            val actualMillis = if (delay == -1L) {
                d_2.a.d(baseDelay, interval).toLong() * 1000
            } else delay

            popDeadline = System.currentTimeMillis() + actualMillis
            handler2.postDelayed(popRunnable, actualMillis)
        }
    }

    private fun saveMillisLeft(millis: Long?) {
        // An overdue deadline saves 0, so the next resume runs popRunnable without waiting.
        val finalMillis = millis ?: (popDeadline - System.currentTimeMillis()).coerceAtLeast(0)
        (PrefsSource.get() as PrefsWrapper).sharedPreferences.edit().putLong("ads_inter_millis_left_to_pop", finalMillis).apply()
    }
}
