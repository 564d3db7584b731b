// Minimal type for a library fragment kept in app/menu/DeferredAction.kt; no job reaches it.
package app.delegate

interface MenuDelegate {
    fun animateIcon(animate: Boolean)
}
