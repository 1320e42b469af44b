package app.toolbar

import app.remote.ui.RemoteFragment

/** The minified bound reference RemoteFragment::onRemoteBtnClick (arity, receiver, owner, name, signature, flags, kind). */
class MethodReference(
    arity: Int, private val receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int,
) : (String) -> Unit {
    override fun invoke(tag: String) = (receiver as RemoteFragment).onRemoteBtnClick(tag)
}
