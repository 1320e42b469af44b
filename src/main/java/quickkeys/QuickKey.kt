/*
 * Five quick keys; their ordinals follow the order written here.
 */
package quickkeys

enum class QuickKey { POWER, KEYBOARD, INPUT, TIMER, SETTINGS }
