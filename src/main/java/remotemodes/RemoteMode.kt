/*
 * The remote screen's five modes; their ordinals follow the order written here.
 */
package remotemodes

enum class RemoteMode { REMOTE, TOUCH_PAD, MEDIA, APPS, CAST }
