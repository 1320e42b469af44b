package com.bumptech.glide

import android.content.Context
import android.content.SharedPreferences
import com.bravovik.remoteforvizio.App

/** The app's preferences store (the minifier moved it into this package). */
class c_2(val a: SharedPreferences) {

    fun getString(key: String, default: String?): String? = a.getString(key, default)

    fun getInt(key: String, default: Int): Int = a.getInt(key, default)

    /** putBoolean */
    fun g(key: String, value: Boolean) = a.edit().putBoolean(key, value).apply()

    /** putString */
    fun j(key: String, value: String?) = a.edit().putString(key, value).apply()

    companion object {
        @JvmStatic
        fun q(): c_2 = c_2(App.instance.getSharedPreferences("app_prefs", Context.MODE_PRIVATE))
    }
}
