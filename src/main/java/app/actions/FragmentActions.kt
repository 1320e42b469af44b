package app.actions

import app.remote.ui.RemoteFragment

/** Touch actions of the remote page: 21, the remote's image, shows the selected remote's preview. */
class FragmentActions(private val fragment: RemoteFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 21) fragment.onRemoteSelected()
    }
}
