package remoteconfigsource

/** Configuration values by key; a key with no value reads as "". */
class RemoteConfigSource(private val values: Map<String, String> = emptyMap()) {
    fun getValue(key: String) = Value(values[key] ?: "")

    class Value(private val text: String) {
        fun asString() = text
    }
}
