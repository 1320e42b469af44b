package app.remote

/**
 * A remote's device holder and its Cast session controller, read as fields by the Java lambdas.
 */
open class DeviceCastPair(@JvmField val first: Any?) {
    @JvmField var second: Any? = null
}
