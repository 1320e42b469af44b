package ext

/** Collection checks under the name DispatchingRunnable gives them. */
object ArrayUtils {
    fun contains(collection: Collection<*>, value: Any?) = value in collection
}
