package prefs

import android.content.Context
import android.content.SharedPreferences
import com.bravovik.remoteforvizio.App

/**
 * The app's preferences store: one SharedPreferences file.
 */
class PrefsWrapper(val sharedPreferences: SharedPreferences) {
    fun getInt(key: String, default: Int) = sharedPreferences.getInt(key, default)
    fun getString(key: String, default: String?): String? = sharedPreferences.getString(key, default)
    fun putInt(value: Int, key: String) = sharedPreferences.edit().putInt(key, value).apply()
    fun putString(key: String, value: String?) = sharedPreferences.edit().putString(key, value).apply()
    fun putBoolean(key: String, value: Boolean) = sharedPreferences.edit().putBoolean(key, value).apply()
    fun remove(key: String) = sharedPreferences.edit().remove(key).apply()
    /** Stores [map] as one JSON object, its values whole, the way the smart-cast strip saves its items. */
    fun putMap(key: String, map: Map<String, Any?>) = putString(key, com.google.gson.Gson().toJson(map))

    companion object {
        val instance by lazy { PrefsWrapper(App.instance.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)) }
    }
}
