package format

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/** Layout touches applied to a view once its content or background has changed. */
object TextFormatter {

    /** Lays the view out again for its new content. */
    fun refresh(view: View) = view.requestLayout()

    /** Rounds the container's background to [size] pixels, keeping its colour. */
    fun applySize(container: ConstraintLayout, size: Float) {
        (container.background?.mutate() as? GradientDrawable)?.cornerRadius = size
    }
}
