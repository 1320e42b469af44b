/*
 * Starts the app the way the launcher does. It asks the package manager for the launch intent,
 * builds that activity class through Robolectric, and expects a RemoteSelectActivity whose
 * application is App. Once the remotes list shows three items, it collects the visible texts and
 * saves a PNG of the window. It then checks where the question mark, the form link and the first
 * remote lead, taking each started intent off the shadow in turn.
 */
package com.bravovik.remoteforvizio.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.bravovik.remoteforvizio.App
import com.bravovik.remoteforvizio.form.FormActivity
import com.bravovik.remoteforvizio.help.HelpSelectionActivity
import com.bravovik.remoteforvizio.remoteselect.RemoteSelectActivity
import com.bravovik.remoteforvizio.search.SearchActivityNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import prefs.PrefsWrapper

/** The start: the manifest's launcher opens through the real App. Also the README start command. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Test
    fun launcherShowsRemotesAndRoutesByStoredSessionState() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The class is known only from the intent's component name at run time, hence the
        // unchecked cast.
        val activity = Robolectric.buildActivity(Class.forName(launcher.component!!.className) as Class<Activity>, launcher)
            .setup().get() as RemoteSelectActivity
        val strip = activity.remotesRV
        // Both conditions are required: the adapter count alone does not mean any rows are laid
        // out yet.
        waitFor { strip.adapter!!.itemCount == 3 && strip.childCount > 0 }

        val texts = ArrayList<String>()
        collectTexts(activity.window.decorView, texts)
        println("Screen texts: $texts")
        assertTrue(texts.containsAll(listOf("?", "SmartCast TV (Wi-Fi)")))
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // The "?" opens the help screen, the form link the form.
        activity.TVQuestionMark.performClick()
        assertEquals(HelpSelectionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val now = SystemClock.uptimeMillis()
        // A bare ACTION_UP at (0, 0) is dispatched to the clickable view.
        activity.binding.clickableView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertEquals(FormActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Choosing the Wi-Fi remote stores its session state, which routes to the TV search.
        strip.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping the first row stores "SMART" under curr_session_state_name before the search
        // screen starts.
        assertEquals("SMART", PrefsWrapper.instance.getString("curr_session_state_name", null))
        assertEquals(SearchActivityNew::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
