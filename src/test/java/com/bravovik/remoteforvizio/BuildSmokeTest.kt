/*
 * Checks under Robolectric that the app's string resources are linked into the test build, by
 * reading the application name through the generated R class.
 */
package com.bravovik.remoteforvizio

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BuildSmokeTest {
    @Test
    fun resourcesAreLinked() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("Remote for Vizio", app.getString(R.string.app_name))
    }
}
