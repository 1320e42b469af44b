package strings

import prefs.PrefsWrapper

/** Reads from the preferences store and joins log texts. */
object StringJoiner {

    fun getInt(store: PrefsWrapper, key: String): Int = store.getInt(key, 0)

    fun getString(store: PrefsWrapper, key: String): String? = store.getString(key, null)

    /** Records that [key] happened (true). */
    fun setFlag(store: PrefsWrapper, key: String) = store.putBoolean(key, true)

    fun join(vararg parts: String): String = parts.joinToString("")
}
