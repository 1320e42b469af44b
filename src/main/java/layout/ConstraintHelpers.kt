package layout

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/** Constraint edits on a view that sits in a ConstraintLayout. */
object ConstraintHelpers {

    /** Gives the view an id, which constraints need. */
    fun prepareForConstraints(view: View) {
        if (view.id == View.NO_ID) view.id = View.generateViewId()
    }

    /** Connects [side] of [view] to [toSide] of [to] (an id of 0 is the parent). */
    fun connect(view: View, side: Int, to: View?, toSide: Int, margin: Int) {
        prepareForConstraints(view)
        val parent = view.parent as ConstraintLayout
        val set = ConstraintSet()
        set.clone(parent)
        set.connect(view.id, side, to?.id ?: ConstraintSet.PARENT_ID, toSide, margin)
        set.applyTo(parent)
    }

    fun connectTopToParent(view: View, margin: Int) = connect(view, ConstraintSet.TOP, null, ConstraintSet.TOP, margin)

    fun constrainTop(view: View, margin: Int) = connectTopToParent(view, margin)

    fun constrainEnd(view: View) = connect(view, ConstraintSet.END, null, ConstraintSet.END, 0)

    fun centerHorizontally(view: View) {
        connect(view, ConstraintSet.START, null, ConstraintSet.START, 0)
        constrainEnd(view)
    }

    fun centerVertically(view: View) {
        connect(view, ConstraintSet.TOP, null, ConstraintSet.TOP, 0)
        connect(view, ConstraintSet.BOTTOM, null, ConstraintSet.BOTTOM, 0)
    }
}

/** The same helpers under the name DispatchingRunnable gives them. */
typealias ConstraintUtils = ConstraintHelpers
