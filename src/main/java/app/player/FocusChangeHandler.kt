package app.player

import android.graphics.Color
import android.view.View
import app.delegate.InputDelegate
import app.delegate.SearchDelegate
import app.ui.providers.ProviderViewHolder
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity

/**
 * The action picks the branch, and target must be of the type that branch casts to, or a
 * ClassCastException is thrown.
 */
class FocusChangeHandler(
    private val target: Any,
    private val action: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (action) {
            0 -> {
                val a = target as PlaybackActivity
                // The colour is set to black whether focus is gained or lost.
                a.tvCountdown.setTextColor(Color.BLACK)
            }
            1 -> {
                val a = target as SearchDelegate
                a.updateIconVisibility(a.shouldShowIcon())
            }
            2 -> {
                val a = target as InputDelegate
                a.editTextHasFocus = hasFocus
                a.refreshIconState()
                // Losing focus also unchecks the icon and clears popupStateDirty.
                if (!hasFocus) {
                    a.setIconChecked(false)
                    a.popupStateDirty = false
                }
            }
            else -> {
                val a = target as ProviderViewHolder
                a.textView.setTextColor(
                    if (hasFocus) Color.WHITE else Color.BLACK
                )
            }
        }
    }
}
