package br.cdn.tv.br.stbnative.presentation.profile.language

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * The interface language. It is read in attachBaseContext, before injection, so it opens the
 * "Storage" preferences itself.
 */
object LocaleHelper {
    private const val PREFS_NAME = "Storage"
    private const val LANGUAGE = "language"
    private const val DEFAULT_LANGUAGE = "pt"

    fun getCurrentLanguage(context: Context): String =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(LANGUAGE, null)
            ?: DEFAULT_LANGUAGE

    /**
     * Stores the language and returns a context whose resources are in it.
     */
    fun setLocale(context: Context, language: String): Context {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(LANGUAGE, language).apply()
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
