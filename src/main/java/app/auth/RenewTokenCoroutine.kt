/*
 * Renews the session with a stored refresh token. It suspends on AuthService.renewToken, then
 * hides the progress bar and branches on the response status. On success it saves the renewed data
 * as JSON under "userData" and opens MainActivity in a new task. Errors 401, 403 and 429 go back
 * to LoginActivity, other errors run loginErrorHandler, and any other status only hides the
 * progress bar.
 */
package app.auth

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import app.auth2.AuthService
import br.cdn.tv.br.stbnative.presentation.MainActivity
import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity
import br.cdn.tv.br.stbnative.presentation.auth.renew.AuthRenewResponseDTO
import br.cdn.tv.br.stbnative.utils.Status
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun renewTokenCoroutine(fragment: LoginFragment, refreshToken: String, progressBar: ProgressBar, button: Button
) {
    val context = fragment.requireContext()
    val authService = AuthService(context, fragment.pref)
    val response = authService.renewToken(refreshToken)
    // The editor is created before branching, but its changes are applied only on the SUCCESS
    // path.
    val editor = fragment.pref.edit()
    // The progress bar is hidden whatever the outcome, but the button is not re-enabled here.
    progressBar.visibility = View.INVISIBLE
    when (response.status) {
        Status.SUCCESS -> {
            // A SUCCESS response whose data is null stores nothing and does not navigate.
            response.data?.let {
                editor.putString(
                    "userData",
                    GsonBuilder().create().toJson(it, AuthRenewResponseDTO::class.java)
                )
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so MainActivity can read "userData" as soon as it starts.
                editor.apply()

                val intent = Intent(fragment.requireContext(), MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_NEW_TASK
                fragment.startActivity(intent)
            }
        }
        Status.ERROR -> {
            when (response.code) {
                // These codes lead to a fresh login rather than to the error handler.
                401, 403, 429 -> {
                    val intent = Intent(fragment.requireContext(), LoginActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                            Intent.FLAG_ACTIVITY_NEW_TASK
                    fragment.startActivity(intent)
                }
                else -> {
                    // This launch uses the fragment's own lifecycleScope rather than its view
                    // lifecycle, and Dispatchers.Main runs the handler on the UI thread.
                    fragment.lifecycleScope.launch(Dispatchers.Main) {
                        loginErrorHandler(fragment, button)
                    }
                }
            }
        }
        else -> {}
    }
}
