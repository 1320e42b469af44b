/*
 * Click listener that only logs a message, shared through the stateless DISABLED_CLICK instance.
 */
package app.connect

import android.view.View

class DisabledClickHandler : (View) -> Unit {


    override fun invoke(it: View) {
        println("Currently disabled!")
    }

    companion object {
        val DISABLED_CLICK = DisabledClickHandler()
    }
}
