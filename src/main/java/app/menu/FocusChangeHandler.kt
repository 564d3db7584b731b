/*
 * Focus listener shared by three screens, chosen by mode. Mode 0 serves category rows, mode 1
 * passes the event to AdultPasswordFragment, and any other mode styles login fields. owner and
 * holder are cast to the types their mode expects, so a wrong pairing throws.
 */
package app.menu

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.AdultPasswordBinding
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity
import br.cdn.tv.br.stbnative.presentation.profile.restrictAccess.AdultPasswordFragment

// Shared focus listener; mode selects which screen it serves
class FocusChangeHandler(
    private val mode: Int,
    private val owner: Any,
    private val holder: Any
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (mode) {
            0 -> {
                val adapter = owner as CategoryAdapter
                val viewHolder = holder as CategoryViewHolder
                val handler = adapter.handler
                val refreshTask = adapter.refreshTask
                // Any pending refresh is cancelled first, so only the latest focused row's task
                // waits. For example, row A focused at 0 s, then row B at 4 s: A's task is removed
                // and B's runs at 14 s.
                handler.removeCallbacks(refreshTask)
                val titleText: TextView = viewHolder.titleText
                if (hasFocus) {
                    titleText.setTextColor(Color.BLACK)
                    handler.postDelayed(refreshTask, 10_000L)
                } else {
                    // Losing focus unlocks focus and refreshes the menu at once instead of
                    // waiting.
                    val activity = adapter.activity
                    if(activity != null) {
                        activity.let {
                            it.focusLocked = false
                            it.refreshMenu()
                        }
                    }
                    titleText.setTextColor(Color.WHITE)
                }
            }
            1 -> AdultPasswordFragment.onInputFocusChanged(
                owner as AdultPasswordBinding,
                holder as AdultPasswordFragment,
                view,
                hasFocus
            )
            else -> {
                val defaultValue = LoginActivity.DEFAULT_VALUE
                val activity = owner as LoginActivity
                val field = holder as AppCompatTextView
                // A focused field also hides the keyboard before it gets the focused background.
                val background = if (hasFocus) {
                    activity.hideKeyboard()
                    R.drawable.edit_text_background
                } else {
                    R.drawable.edit_text_background_unfocus
                }
                field.setBackgroundDrawable(activity.getDrawable(background))
            }
        }
    }
}
