package bindings

import android.view.View

/** The bound layout's child with [id]; the layout always holds it. */
fun <T : View> View.child(id: Int): T = findViewById<T>(id)!!
