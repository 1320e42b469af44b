package com.bumptech.glide

import android.content.Context
import android.content.SharedPreferences
import com.bravovik.remoteforvizio.App

/**
 * The app's preferences store.
 */
class c_2(val preferences: SharedPreferences) {
    fun getString(key: String, default: String?): String? = preferences.getString(key, default)
    fun d(key: String, default: String?): String? = getString(key, default)
    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    companion object {
        fun q() = c_2(App.instance.getSharedPreferences("prefs", Context.MODE_PRIVATE))
    }
}
