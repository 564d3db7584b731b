// Minimal type for a library fragment kept in app/menu/DeferredAction.kt; the app never reaches it.
package app.delegate

interface MenuDelegate {
    fun animateIcon(animate: Boolean)
}
