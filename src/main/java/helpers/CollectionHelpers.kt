package helpers

/** Collection checks under the names the callers give them. */
object CollectionHelpers {
    fun contains(collection: Collection<*>, value: Any?) = value in collection

    fun single(list: List<*>) = list.single()
}
