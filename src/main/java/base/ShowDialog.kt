package base

import android.app.Activity
import android.view.ViewGroup

/** Shows [dialog] over the activity's layout, a ConstraintLayout, which its dialogs are shown in. */
fun showDialogOver(activity: Activity, dialog: BaseDialog, replace: Boolean = false, dim: Boolean = false) =
    dialog.show(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup, replace, dim)
