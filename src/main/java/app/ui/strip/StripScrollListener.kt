/*
 * Adds each scroll's vertical delta to the strip's running total, so currRVYScroll follows the net
 * vertical scroll.
 */
package app.ui.strip

import androidx.recyclerview.widget.RecyclerView

class StripScrollListener(val strip: StripView): RecyclerView.OnScrollListener() {
    override fun onScrolled(rV: RecyclerView, dX: Int, dY: Int) {
        super.onScrolled(rV, dX, dY)
        strip.currRVYScroll += dY
    }
}
