/*
 * Orders values by one of three rules picked by caseIndex, with s0 holding what that rule needs.
 * Case 0 sorts strip groups by their localized labels, and case 1 sorts catalog items by the text
 * of a key function. Any other index orders buttons unchecked before checked, then unpressed
 * before pressed, then by their position in the toggle group.
 */
package app.ui.strip

import app.catalog.CatalogItem
import app.ui.strip.shared.StripGroup
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import java.util.Comparator

class StripComparator(val s0: Any?, val caseIndex: Int): Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(p1: Any?, p2: Any?): Int {
        return when (caseIndex) {
            0 -> { compareValues((s0 as StripView).context.getString((p1 as StripGroup).label), s0.context.getString((p2 as StripGroup).label)) }
            1 -> { compareValues((s0 as (CatalogItem) -> Any).invoke(p1 as CatalogItem).toString(), s0.invoke(p2 as CatalogItem).toString()) }
            else -> { (p1 as MaterialButton).isChecked.compareTo((p2 as MaterialButton).isChecked).takeIf { it != 0 }
                ?: p1.isPressed.compareTo(p2.isPressed).takeIf { it != 0 }
                ?: ((s0 as MaterialButtonToggleGroup).indexOfChild(p1).compareTo(s0.indexOfChild(p2))) }
        }
    }
}
