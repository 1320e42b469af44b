package strings

import com.bumptech.glide.c_2

/** Reads from the preferences store and joins log texts. */
object StringJoiner {

    fun getInt(store: c_2, key: String): Int = store.getInt(key, 0)

    fun getString(store: c_2, key: String): String? = store.getString(key, null)

    fun join(vararg parts: String): String = parts.joinToString("")
}
