package utils

import android.util.Log

object AppUtils {

    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
