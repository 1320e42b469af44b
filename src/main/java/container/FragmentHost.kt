package container

import androidx.fragment.app.Fragment

/** The remote screen a fragment is shown in, or null. */
fun hostOf(fragment: Fragment): BaseOnlineContainerActivity? = fragment.activity as? BaseOnlineContainerActivity

/** Closes the page. */
fun closePage(fragment: Fragment) {
    fragment.parentFragmentManager.beginTransaction().remove(fragment).commit()
}
