/*
 * Finishes a logout on the UI side: clears all stored preferences, then starts LoginActivity in a
 * fresh task that replaces the existing one.
 */
package app.player2

import android.content.Intent
import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity

class LogoutAction(private val fragment: SessionFragment) {
    fun run() {
        fragment.preferences.edit().clear().apply()
        val intent = Intent(fragment.requireContext(), LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        fragment.startActivity(intent)
        fragment.onDestroy()
    }
}
