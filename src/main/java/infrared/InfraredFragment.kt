package infrared

import androidx.fragment.app.Fragment

/** The infrared remote's notice screen; its link searches for IR transmitters. */
class InfraredFragment : Fragment()
