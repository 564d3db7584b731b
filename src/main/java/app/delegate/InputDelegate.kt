// Minimal type for library fragments kept in app/player/ClickHandler.kt and app/player/FocusChangeHandler.kt; the app never reaches them.
package app.delegate

interface InputDelegate {
    var editTextHasFocus: Boolean
    var popupStateDirty: Boolean

    fun onIconClicked()

    fun refreshIconState()

    fun setIconChecked(checked: Boolean)
}
