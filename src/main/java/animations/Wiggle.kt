package animations

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation

/** Starts a strip cell's edit-mode wiggle; leaving edit mode clears the cell's animation. */
fun View.startWiggle() {
    startAnimation(RotateAnimation(-2f, 2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        duration = 120L
        repeatMode = Animation.REVERSE
        repeatCount = Animation.INFINITE
    })
}
