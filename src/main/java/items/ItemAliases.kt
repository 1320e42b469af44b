/*
 * Gives InputEntry and DeviceActionItem names in the items package.
 */
package items

typealias PickerItem = models.InputEntry
typealias ToggleItem = actions.DeviceActionItem
