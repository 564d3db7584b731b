package br.cdn.tv.br.stbnative.presentation.profile

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import br.cdn.tv.br.stbnative.data.database.DatabaseCleaner
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The account page. Signing out here stays on the box: no server call.
 */
@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val pref: SharedPreferences,
    private val databaseCleaner: DatabaseCleaner
) : ViewModel() {

    /**
     * Forgets the session and every stored choice, and empties the channel and category tables
     * (in the background).
     */
    fun logout() {
        pref.edit().clear().apply()
        databaseCleaner.clearDatabase()
    }
}
