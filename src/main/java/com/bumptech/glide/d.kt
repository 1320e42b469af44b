package com.bumptech.glide

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation

/** Strip-cell helpers (the minifier moved them into this package). */
object d {

    /** Starts a strip cell's edit-mode wiggle; leaving edit mode clears the cell's animation. */
    @JvmStatic
    fun F(view: View) {
        view.startAnimation(RotateAnimation(-2f, 2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 120L
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        })
    }
}
