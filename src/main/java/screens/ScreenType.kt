/*
 * Lists the screen kinds that a ScreenAware screen reports as its screenType.
 */
package screens

enum class ScreenType { REMOTE_SELECT, ONLINE_CONTAINER_SMART, REMOTE }
