package app.ui

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Short message at the bottom of the screen (the live player's "press back again to exit").
 */
object MessageBar {
    fun make(view: View, text: CharSequence): Snackbar = Snackbar.make(view, text, Snackbar.LENGTH_SHORT)
}
