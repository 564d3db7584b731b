/*
 * Resolves a configuration string for a key: for the base-URL key, a non-empty base URL saved in
 * preferences wins; otherwise the bundled properties asset is reopened and parsed on every call.
 */
package br.cdn.tv.br.stbnative.utils.config

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import java.io.InputStream
import java.util.Properties

data class Config(
    val context: Context,
    val preferences: SharedPreferences? = null
) {
    /**
     * Assigned only when preferences is non-null; otherwise any call to get fails, because this
     * lateinit property is still uninitialized.
     */
    lateinit var pref: SharedPreferences

    init {
        preferences?.let { pref = it }
    }

    // A base URL stored in preferences takes precedence over the bundled configuration file.
    fun get(key: PropertiesEnum): String {
        val baseUrl = pref.getString("baseUrl", "")
        if (!baseUrl.isNullOrEmpty() && key.value == PropertiesEnum.BASE_URL.value) {
            Log.d("BASE-URL", baseUrl);
            return baseUrl
        }

        val inputStream: InputStream = context.assets.open("configuration.properties")
        val properties = Properties()
        properties.load(inputStream)
        // A key absent from the file yields an empty string.
        val value = properties.getProperty(key.value, "")
        inputStream.close()

        Log.d("BASE-URL", value);

        return value
    }
}
