package app.frames

import androidx.fragment.app.Fragment

/**
 * A fragment that lays overlays over itself; back closes the current one first.
 */
abstract class FrameFragment : Fragment() {
    abstract val overlays: Overlays

    interface Overlays {
        fun current(): Overlay?
    }

    interface Overlay {
        fun close()
    }
}
