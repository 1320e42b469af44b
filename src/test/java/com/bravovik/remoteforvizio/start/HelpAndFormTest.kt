/*
 * Tests the help list and the contact form. The help screen loads its rows in the background, so
 * waitFor polls until four rows are laid out. The test then checks the titles, expands the first
 * row, and has the last row's action start an intent wrapping a mailto send. The form test fills
 * the fields one at a time and checks when the send control turns on. It then taps the control and
 * waits for the thank-you text and the wrapped mail intent.
 */
package com.bravovik.remoteforvizio.start

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bravovik.remoteforvizio.R
import com.bravovik.remoteforvizio.form.FormActivity
import com.bravovik.remoteforvizio.help.HelpSelectionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpAndFormTest {

    /**
     * Sends a lone ACTION_UP at (0, 0), with no DOWN, through the view's own touch dispatch
     * instead of performClick.
     */
    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    @Test
    fun helpListsStoreItemsWithContactLastExpandsAndMailsSupport() {
        val help = Robolectric.buildActivity(HelpSelectionActivity::class.java).setup().get()
        val list = help.binding.contentParentView as RecyclerView
        waitFor { list.adapter != null && list.childCount == 4 }
        assertEquals(View.GONE, help.binding.loadingProgress.visibility)

        val titles = (0 until 4).map { ViewCompat.requireViewById<TextView>(list.getChildAt(it), R.id.helpTitle).text.toString() }
        assertEquals(listOf("My TV is not found", "The TV asks for a PIN", "Keys do not reach the TV", "Contact support"), titles)
        val first = list.getChildAt(0)
        assertEquals(View.GONE, ViewCompat.requireViewById<View>(first, R.id.helpChild).visibility)
        first.performClick()
        // Child 0 is looked up again on each poll because the row may be rebound after the click.
        waitFor { ViewCompat.requireViewById<View>(list.getChildAt(0), R.id.helpChild).visibility == View.VISIBLE }

        ViewCompat.requireViewById<View>(list.getChildAt(3), R.id.helpAction).performClick()
        waitFor { shadowOf(help).peekNextStartedActivity() != null }
        val mail = shadowOf(help).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
    }

    @Test
    fun formChecksEmptyFieldsSendsAndThanks() {
        val form = Robolectric.buildActivity(FormActivity::class.java).setup().get()
        val b = form.binding
        // Only the name is filled, leaving the other two fields empty.
        b.nameET.setText("Ann")
        // An empty field keeps the send control disabled, and a tap on it sends nothing.
        assertFalse(b.layout!!.isEnabled)
        tap(b.layout!!)
        assertEquals(View.INVISIBLE, b.thankYouTV.visibility)
        b.firstEditText.setText("ann@example.com")
        b.secondEditText.setText("My remote is missing")
        assertTrue(b.layout!!.isEnabled)
        tap(b.layout!!)
        waitFor { b.thankYouTV.visibility == View.VISIBLE }
        val mail = shadowOf(form).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("My remote is missing"))
    }
}
