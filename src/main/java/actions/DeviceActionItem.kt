package actions

/**
 * A row of the device actions list (StatusInfo, ToggleItem): the power-mode row is active in Quick
 * Start; isChanged marks a row flipped by a command.
 */
class DeviceActionItem(val title: String, val description: String, val key: String, var isActive: Boolean) {
    var isChanged = false
}
