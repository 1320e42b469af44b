package app.music

import androidx.fragment.app.Fragment

/** The slideshow's music-track list. */
class TrackListFragment : Fragment()
