/*
 * For any action other than 0, asks the LoginActivity to hide the keyboard when a view gains
 * focus; action 0 ignores focus changes.
 */
package app.auth2

import android.view.View

import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity

class LoginFocusListener(
    val activity: LoginActivity,
    val action: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (action) {
            0 -> {}
            else -> {
                if (hasFocus) activity.hideKeyboard()
            }
        }
    }
}
