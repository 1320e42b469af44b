/*
 * Pops an interstitial once enough reported time builds up. Callers pass elapsed amounts to
 * accumulateTime, which ignores them while inactive and otherwise adds them to a total. The total
 * and the pop count sit in the companion, so every instance shares them.
 */
package com.bravovik.remoteforvizio.ads.interstitial.coordinator.events

import com.bravovik.remoteforvizio.ads.interstitial.coordinator.shared.InterAdCoordinator
import host.AdHost
import interads.AdState
import interads.InterAdCallback

class EventInterAdCoordinator(
    private val threshold: Int,
    callback: InterAdCallback,
    maxPops: Int,
    relativity: Int,
    isPopInterLegal: () -> Boolean,
    maxTries: Int,
    reloadOnResume: Boolean,
    delay: Long
) : InterAdCoordinator(callback, maxPops, relativity, isPopInterLegal, maxTries, reloadOnResume, delayMillis = delay) {

    private companion object {
        var accumulatedTime = 0.0
        var popCount = 0
    }

    override fun getPopCount(): Int = popCount
    override fun setPopCount(value: Int) { popCount = value }
    override fun restartTimer() { }

    fun accumulateTime(elapsed: Double) {
        if (!isActive()) return
        accumulatedTime += elapsed
        // Once the total reaches threshold, each later call asks for a load and show until an ad
        // pops and onReset zeroes it.
        if (accumulatedTime >= threshold && isActive()) {
            loadAd(true)
        }
    }

    override fun onReset() { accumulatedTime = 0.0 }

    /**
     * Posting CANCELED makes isActive false once the post is applied, and removing this observer
     * stops the lifecycle callbacks, onResume included.
     */
    override fun cancelPending() {
        state.postValue(AdState.CANCELED)
        (callback as AdHost).lifecycle.removeObserver(this)
    }
}
