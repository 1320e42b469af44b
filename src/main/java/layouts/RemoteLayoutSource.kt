package layouts

/**
 * The quick keys and remote modes a remote screen lays out.
 */
interface RemoteLayoutSource {
    val quickKeys: List<Any>
    val remoteModes: List<Any>
}
