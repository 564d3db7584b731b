// Minimal type for a library fragment kept in app/player/ClickHandler.kt; the app never reaches it.
package app.delegate

import android.widget.EditText

interface PasswordDelegate {
    val editText: EditText?

    fun refreshIconState()
}
