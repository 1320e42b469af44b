/*
 * Receives a list of input entries and files each one into a shared cache as a strip item, then
 * hands the cache to onLoaded at most once. The BooleanRef flags are shared with whoever builds
 * these callbacks. loaded records that a response arrived, enabled gates notification, and
 * notified stops a second notification across every callback sharing it. Mode 0 files entries
 * under the app section, and any other mode files them under the input section.
 */
package app.galrero

import app.model.InputEntry
import app.util.JsonHelper
import app.garralia.GarraliaApiClient
import kotlin.jvm.internal.Ref.BooleanRef
import strip.ui.LabelStripItem
import strip.ui.StripSection
import strip.ui.StripStyle

class CacheFillCallback(

        private val loaded: BooleanRef,

        private val cache: HashMap<Any?, Any?>,

        private val enabled: BooleanRef,

        private val notified: BooleanRef,

        private val sink: GarraliaApiClient,

        private val onLoaded: (Any?) -> Unit,

        private val mode: Int
):Function1<Any?,Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val inputs = p1 as ArrayList<InputEntry>?
                loaded.element = true
                val map = cache
                if (inputs != null) {
                    for (e in inputs) {
                        // Entries without an id are skipped, and the rest of the list is still
                        // processed.
                        val id = e.id ?: continue
                        // Underscores become spaces for display, so "Live_TV" shows as "Live TV".
                        JsonHelper.put(map, StripSection.app, LabelStripItem(StripStyle.APP, e.name.replace("_", " "), id))
                    }
                }
                // App entries notify even when no list was delivered
                if (enabled.element && !notified.element) {
                    notified.element = true
                    onLoaded.invoke(map)
                }
            }
            else -> {
                val inputs = p1 as ArrayList<InputEntry>?
                loaded.element = true
                if (inputs != null) {
                    val map = cache
                    for (e in inputs) {
                        val id = e.id ?: continue
                        JsonHelper.put(map, StripSection.input, LabelStripItem(StripStyle.INPUT, name = e.name, id = id))
                    }
                    // Unlike the app branch, input notification happens only when a non-null list
                    // was delivered.
                    if (enabled.element && !notified.element) {
                        notified.element = true
                        onLoaded.invoke(map)
                    }
                }
            }
        }
    }
}
