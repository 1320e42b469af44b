/*
 * Declares a status enum whose only value so far is IDLE.
 */
package search

enum class AdapterStatus { IDLE }
