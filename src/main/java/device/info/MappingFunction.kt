/*
 * Each constant's invoke runs the branch for its kind: 0 capitalizes a string, 1 narrows an Item
 * to ItemScreen or null, and any other kind casts its argument to ButtonSheetDialog and returns
 * Unit.
 */
package device.info

import app.core.ButtonSheetDialog
import items.Item
import screens.ItemScreen
import java.util.Locale

// One-argument functions shared as single instances, chosen by kind.
enum class MappingFunction(private val kind: Int) : (Any?) -> Any? {
    CAPITALIZE(0),
    AS_ITEM_SCREEN(1),
    DISCARD(2),
    ;

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val input = arg as String
            val lower = input.lowercase(Locale.getDefault())
            val locale = Locale.getDefault()
            if (lower.isNotEmpty()) {
                val first = lower[0]
                if (first.isLowerCase()) {
                    val titled = first.titlecaseChar()
                    buildString {
                        // Title case differs from upper case only for some characters, such as
                        // digraph letters; otherwise the first letter is upper-cased with the
                        // default locale, so VOLUME becomes volume and then Volume.
                        if (titled != first.uppercaseChar()) {
                            append(titled)
                        } else {
                            append(lower.substring(0, 1).uppercase(locale))
                        }
                        val appended = lower.substring(1)
                        append(appended)
                    }
                } else {
                    lower
                }
            } else {
                lower
            }
        } 

        1 -> {
            val item = arg as Item
            item as? ItemScreen
        } 

        else -> {
            val dialog = arg as ButtonSheetDialog
            Unit
        } 
    }
}
