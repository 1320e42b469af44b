package app.command

/** An apps or inputs request: category "apps" opens the app list, another category launches that app; name "inputs" opens the input list, another name switches to that input. */
class PowerState(val category: String? = null, val name: String? = null)

/** A key press request: the key named keyName, count times. */
class SettingsInfo(val count: Int, val keyName: String)

/** A text request, typed one character at a time. */
class DeviceInfo(val text: String)
