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
