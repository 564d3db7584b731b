/*
 * Click handler for the login button. It shows the progress bar and disables the button, then
 * takes one of two paths. If a refresh token exists, it runs renewTokenCoroutine in the fragment's
 * view lifecycle scope. Otherwise it undoes that loading state and opens LoginActivity in a fresh
 * task.
 */
package app.auth

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity
import kotlinx.coroutines.launch

class LoginButtonListener(
    val progressBar: ProgressBar,
    val button: Button,
    val token: String?,
    val fragment: LoginFragment
    ) : View.OnClickListener {
    override fun onClick(view: View) {
        progressBar.visibility = View.VISIBLE

        // Disabling the button stops a second click from starting another renewal while the first
        // is still running.
        button.isEnabled = false
        // A null or blank token skips renewal and opens LoginActivity directly.
        if (token != null && !token.isBlank()) {
            // On the main thread, and cancelled with the fragment's view.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                renewTokenCoroutine(fragment, token, progressBar,button)
            }
        } else {
            // This branch does no async work, so the loading state set above is reverted here
            // before navigating away.
            progressBar.visibility = View.INVISIBLE
            button.isEnabled = true

            val intent = Intent(fragment.requireContext(), LoginActivity::class.java)
            // CLEAR_TASK together with NEW_TASK removes the current task, so Back cannot return to
            // this screen.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_NEW_TASK
            fragment.startActivity(intent)
        }
    }
}
