package actions

import controllers.EditController
import fragments.StripFragment

/** Run when a strip job ends: 1, the strip's order is saved, redraws the owner's strip. */
class CoroutineAction(private val kind: Int, private val owner: Any, private val controller: EditController) : () -> Unit {
    override fun invoke() {
        if (kind == 1 && controller.owner === owner) (owner as StripFragment).topStripView?.listAdapter?.notifyDataSetChanged()
    }
}
