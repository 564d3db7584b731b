package app.auth

import android.widget.Button
import android.widget.Toast
import br.cdn.tv.br.stbnative.R

/**
 * A renewal that failed for another reason than a refused session: the button works again and the
 * user is told the server could not be reached.
 */
internal fun loginErrorHandler(fragment: LoginFragment, button: Button) {
    button.isEnabled = true
    Toast.makeText(fragment.requireContext(), R.string.server_error, Toast.LENGTH_LONG).show()
}
