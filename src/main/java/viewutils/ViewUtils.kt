/*
 * View helpers that show or hide a view, move a view with an animated constraint change, and fade
 * a view's background colour. slideTo edits a copy of the parent's constraints and lets
 * ChangeBounds animate the views to their new bounds. animateBackgroundTo drives the colour with
 * an ARGB ValueAnimator and runs its end action through a private end listener.
 */
package viewutils

import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.transition.ChangeBounds
import androidx.transition.TransitionListenerAdapter
import androidx.transition.Transition
import androidx.transition.TransitionManager

fun View.setShown(shown: Boolean) {
    // A hidden view is set to GONE, so it also gives up its space in the layout.
    visibility = if (shown) View.VISIBLE else View.GONE
}

/** Constrains this view's [side] to [toSide] of [targetId] (a parent's side when it is the parent's id) and animates the move. */
fun View.slideTo(side: Int, toSide: Int, parent: ConstraintLayout, targetSide: Int, margin: Int, duration: Long, endListener: Runnable?) {
    val set = ConstraintSet()
    // Cloning copies the parent's current constraints, so only this view's constraints change when
    // the set is applied.
    set.clone(parent)
    // The old anchor on targetSide is cleared first so that it no longer pulls against the new
    // connection.
    set.clear(id, targetSide)
    set.connect(id, side, ConstraintSet.PARENT_ID, toSide, margin)
    val transition = ChangeBounds().setDuration(duration)
    transition.addListener(object : TransitionListenerAdapter() {
        override fun onTransitionEnd(transition: Transition) {
            endListener?.run()
        }
    })
    // The delayed transition has to begin before applyTo, so that ChangeBounds records the old
    // bounds and animates to the new ones.
    TransitionManager.beginDelayedTransition(parent, transition)
    set.applyTo(parent)
}

/** Animates the view's background from its current colour to [colorRes]; endAction runs at the end. */
fun animateBackgroundTo(colorRes: Int, view: View, endAction: Runnable?) {
    // A background that is not a plain colour starts the fade from 0, which is fully transparent.
    val from = (view.background as? ColorDrawable)?.color ?: 0
    val to = ContextCompat.getColor(view.context, colorRes)
    ValueAnimator.ofArgb(from, to).apply {
        duration = 300L
        addUpdateListener { view.setBackgroundColor(it.animatedValue as Int) }
        doOnEnd { endAction?.run() }
        start()
    }
}

/**
 * onAnimationEnd also fires after a cancel, so the end action runs in that case too.
 */
private fun ValueAnimator.doOnEnd(action: () -> Unit) = addListener(object : android.animation.AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: android.animation.Animator) = action()
})
