/*
 * Focus listener whose action code picks both the branch and the type target is cast to: the
 * playback countdown colour, search or input icon state, or, for any other code, a provider row's
 * text colour (white when focused, black otherwise).
 */
package app.player

import android.graphics.Color
import android.view.View
import app.delegate.InputDelegate
import app.delegate.SearchDelegate
import app.ui.providers.ProviderViewHolder
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity

class FocusChangeHandler(
    private val target: Any,
    private val action: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (action) {
            0 -> {
                val activity = target as PlaybackActivity
                activity.tvCountdown.setTextColor(Color.BLACK)
            }
            1 -> {
                val delegate = target as SearchDelegate
                delegate.updateIconVisibility(delegate.shouldShowIcon())
            }
            2 -> {
                val delegate = target as InputDelegate
                delegate.editTextHasFocus = hasFocus
                delegate.refreshIconState()
                // Losing focus also unchecks the icon and clears popupStateDirty, so popup state
                // from the last focus does not carry over.
                if (!hasFocus) {
                    delegate.setIconChecked(false)
                    delegate.popupStateDirty = false
                }
            }
            else -> {
                val holder = target as ProviderViewHolder
                holder.textView.setTextColor(
                    if (hasFocus) Color.WHITE else Color.BLACK
                )
            }
        }
    }
}
