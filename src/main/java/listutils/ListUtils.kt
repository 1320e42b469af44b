/*
 * Wraps any single value, null included, in a one-element read-only list.
 */
package listutils

fun <T> T.asList(): List<T> = listOf(this)
