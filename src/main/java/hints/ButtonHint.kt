package hints

/**
 * One row of the remote's button help: title and description (string ids) and icon (drawable id).
 */
class ButtonHint(val title: Int, val description: Int, val icon: Int)
