/*
 * Holds the hash value and time string parsed from a timer setting; equality and hashing use both
 * fields.
 */
package app.garralia.timer

class TimerRes {

    override fun hashCode(): Int {
        // Folds the 64-bit hashVal into an Int by XOR of its high and low halves, then mixes in
        // timeSet, which throws if it has not been set.
        var result = (hashVal xor (hashVal ushr 32)).toInt()
        result = 31 * result + timeSet.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimerRes) return false

        if (hashVal != other.hashVal) return false
        if (timeSet != other.timeSet) return false

        return true
    }

    override fun toString(): String {
        return "GarraliaTimerRes(hashval=$hashVal, timeSet=$timeSet)"
    }

    var hashVal: Long = 0L
    lateinit var timeSet: String
}
