// Minimal type for library fragments kept in app/player/ClickHandler.kt and app/player/FocusChangeHandler.kt; the app never reaches them.
package app.delegate

import android.widget.EditText

interface SearchDelegate {
    val editText: EditText?

    fun refreshIconState()

    fun updateIconVisibility(visible: Boolean)

    fun shouldShowIcon(): Boolean
}
