package app.menu

import android.graphics.Color
import android.view.View
import br.cdn.tv.br.stbnative.presentation.MainActivity

class MenuItemFocusListener(
    val adapter: MenuAdapter,
    val position: Int,
    val holder: MenuViewHolder
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Any pending timeout is cancelled on every focus change, so only the item that currently
        // holds focus can start a new one.
        adapter.handler.removeCallbacks(adapter.focusRunnable)

        val textView = holder.title

        if (hasFocus) {
            // Restart the 10-second timeout while an item keeps the focus
            adapter.handler.postDelayed(adapter.focusRunnable, 10_000)
            adapter.onItemFocused(position)

            // Set text color to black when focused
            textView.setTextColor(Color.BLACK)
            // Start marquee effect
            textView.isSelected = true
        } else {
            // A non-null listener must be a MainActivity, or this cast throws ClassCastException.
            adapter.listener?.apply {
                val activity = this as MainActivity
                activity.menuFocused = false
                activity.updateMenuState()
            }
            // Set text color to white when not focused
            textView.setTextColor(Color.WHITE)
            // Stop marquee effect
            textView.isSelected = false
        }
    }
}
