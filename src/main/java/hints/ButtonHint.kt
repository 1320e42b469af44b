package hints

/**
 * One row of the remote's button help: title, description and icon.
 */
class ButtonHint(val title: Int, val description: Int, val icon: Int)
