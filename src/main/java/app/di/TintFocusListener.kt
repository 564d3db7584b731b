/*
 * Focus listener for the menu label. When focused it tints the shared icon black and sets black
 * text; when not, it tints the icon with text_tint and sets white text. In both cases it also
 * informs the activity.
 */
package app.di

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.binding.MainBinding
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.presentation.MainActivity

class TintFocusListener(
    val activity: MainActivity,
    val icon: Drawable?,
    val binding: MainBinding
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            activity.onMenuFocused()
            DrawableCompat.setTint(icon!!, ContextCompat.getColor(activity, R.color.black))
            binding.menuLabel.setTextColor(Color.BLACK)
        } else {
            activity.onMenuUnfocused()
            DrawableCompat.setTint(icon!!, ContextCompat.getColor(activity, R.color.text_tint))
            binding.menuLabel.setTextColor(Color.WHITE)
        }

        // Reattaches the icon after each tint change so the label shows it at its intrinsic
        // bounds. This uses the absolute left slot, unlike the relative start slot used in
        // MainFocusListener.
        binding.menuLabel.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
    }
}
