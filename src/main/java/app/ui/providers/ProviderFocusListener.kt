/*
 * Restyles the provider search screen's controls as focus moves: mode 0 swaps the search input's
 * background, and any other mode recolours the search button's text.
 */
package app.ui.providers

import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.presentation.auth.searchProviders.SearchProvidersActivity

// mode 0 styles the search input, any other mode the search button
class ProviderFocusListener(val activity: SearchProvidersActivity, val mode: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (mode) {

            0 -> {

                // Focused input shows the yellow-bordered drawable; unfocused shows the plain
                // border.
                val inputBackgroundFocusedDrawable = if (hasFocus) R.drawable.input_background_border_on_focus_yellow
                    else R.drawable.input_background_border

                val background = activity.getDrawable(inputBackgroundFocusedDrawable)

                activity.binding.searchInput.setBackgroundDrawable(background)

            }

            else -> {

                // Button text is white while focused and gray otherwise.
                val textColor = if (hasFocus) Color.WHITE else Color.GRAY

                (
                        activity.binding.button as AppCompatButton
                        ).setTextColor(textColor)
            }

        }
    }
}
