/*
 * Searches a character sequence for the first delimiter at or after a start index. It returns a
 * pair of the match position and match length, or null when nothing is found. The kind value
 * chooses between single-character delimiters and string delimiters. String delimiters use a plain
 * indexOf when exactly one case-sensitive delimiter is given, and a position-by-position scan
 * otherwise. Both arguments arrive untyped and are cast on every call.
 */
package app.text

import helpers.CollectionHelpers
import kotlin.jvm.internal.Lambda

/**
 * Finds the next delimiter at or after the given start index.
 * The result is (index, length) of the match, or null when there is none.
 */
public class DelimiterSearchFunction(
    public val kind: Int,
    public val delimiters: Any?,
    public val ignoreCase: Boolean,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(input: Any?, start: Any?): Any? {
        return when (kind) {
            0 -> {
                val sequence = input as CharSequence
                val currentIndex = (start as Number).toInt()
                val index = sequence.indexOfAny(
                    delimiters as CharArray, currentIndex, ignoreCase)
                // A character match always has length 1, so "a,b" with delimiters ',' and ';'
                // searched from 0 yields (1, 1).
                if (index < 0) {
                    null
                } else {
                    Pair(index, 1)
                }
            }

            else -> {
                val sequence = input as CharSequence
                var currentIndex = (start as Number).toInt()
                val delimiter = delimiters as List<String>
                var match: Pair<Int, String>? = null
                // The scan is used whenever case is ignored or several delimiters compete at the
                // same position. A single case-sensitive delimiter can use indexOf directly.
                if (ignoreCase || delimiter.size != 1) {
                    // Negative starts are clamped to 0. The range runs up to and including the
                    // length, and a start past the length never enters the loop, which gives null.
                    currentIndex = if (currentIndex < 0) 0 else currentIndex
                    val indices = IntProgression.fromClosedRange(currentIndex, sequence.length, 1)
                    val step = indices.step
                    val last = indices.last
                    if ((step > 0 && currentIndex <= last) || (step < 0 && last <= currentIndex)) {
                        while (true) {
                            val matchedDelimiter: String?
                            val index2 = currentIndex
                            if (sequence is String) {
                                var found: String? = null
                                // Delimiters are tried in list order, and the first one that
                                // matches at this position wins, not the longest. For "xab" with
                                // delimiters "a" and "ab", position 1 matches "a" with length 1.
                                for (item in delimiter) {
                                    if (item.regionMatches(0, sequence, index2, item.length, ignoreCase)) {
                                        found = item
                                        break
                                    }
                                }
                                matchedDelimiter = found
                            } else {
                                var found: String? = null
                                for (item in delimiter) {
                                    if (item.regionMatches(0, sequence, index2, item.length, ignoreCase)) {
                                        found = item
                                        break
                                    }
                                }
                                matchedDelimiter = found
                            }
                            if (matchedDelimiter != null) {
                                match = Pair(currentIndex, matchedDelimiter)
                                break
                            }
                            // The loop stops after testing the last index, so each position is
                            // checked once, earliest first.
                            if (index2 == last) {
                                break
                            }
                            currentIndex += step
                        }
                    }
                } else {
                    val singleDelimiter = CollectionHelpers.single(delimiter) as String
                    val index = sequence.indexOf(singleDelimiter, currentIndex)
                    if (index >= 0) {
                        match = Pair(index, singleDelimiter)
                    }
                }
                if (match != null) {
                    // Returns only the matched delimiter's length, not the delimiter string
                    // itself.
                    return Pair(match.first, match.second.length)
                }
                null
            }
        }
    }
}
