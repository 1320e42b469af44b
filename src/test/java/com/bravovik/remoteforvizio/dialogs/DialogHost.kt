package com.bravovik.remoteforvizio.dialogs

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A screen whose root is a ConstraintLayout, the kind of root the app shows its dialogs over. */
fun dialogRoot(): ConstraintLayout {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    return ConstraintLayout(activity).also { activity.setContentView(it) }
}

/** Runs what the main thread has queued, animations included. */
fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

/** A finger put down on the middle of [view] and lifted there. */
fun tap(view: android.view.View) {
    for (action in intArrayOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, view.width / 2f, view.height / 2f, 0))
    }
}
