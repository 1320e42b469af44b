package hints

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One row of the remote's button help: title, description and icon.
 */
class ButtonHint(@StringRes val title: Int, @StringRes val description: Int, @DrawableRes val icon: Int)
