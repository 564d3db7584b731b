// Minimal type for a library fragment kept in app/delegate/ListenerDelegate.kt; the app never reaches it.
package ui

import android.text.InputType
import android.widget.EditText

object ViewUtils {
    fun isEditable(editText: EditText): Boolean = editText.inputType != InputType.TYPE_NULL
}
