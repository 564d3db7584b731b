// Minimal type for a library fragment kept in ui/animation/AnimatorUpdateHandler.kt; the app never reaches it.
package ui.animation

object ScrimDefaults {
    const val SCRIM_ALPHA = 153
}
