// Minimal type for a library fragment kept in app/menu/DeferredAction.kt; the app never reaches it.
package app.delegate

import android.widget.AutoCompleteTextView

interface PopupDelegate {
    val autoCompleteTextView: AutoCompleteTextView
    var menuOpen: Boolean

    fun setIconChecked(checked: Boolean)
}
