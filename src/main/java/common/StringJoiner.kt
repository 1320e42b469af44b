package common

/** String joining under the name DispatchingRunnable gives it. */
object StringJoiner {
    fun x(first: String, second: String) = first + second
}
