/*
 * Handles focus changes for views on the main screen, with the constructor's type choosing which
 * behaviour applies. The two grid types react only when focus arrives: they scroll to the top,
 * then post a MainFocusRunnable that focuses the first item. The menu types react both ways,
 * switching the text between black when focused and white when not. The three section menus also
 * swap their icon between focus and unfocus drawables and notify the activity through
 * onMenuFocused or onMenuUnfocused.
 */
package app.di

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import android.graphics.drawable.Drawable
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.presentation.MainActivity

class MainFocusListener(
    val activity: MainActivity,
    val type: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Type 0 is verticalGrid, 1 menuLabel, 2 itemGrid, 3 artistsMenu and 4 moviesMenu. Any
        // other value, including negatives, is handled as seriesMenu.
        when (type) {
            0 -> {
                if (hasFocus) {
                    // The scroll comes first and the focus request is posted, because the view
                    // holder for position 0 may not be bound until the next layout pass.
                    // MainFocusRunnable type 2 then focuses verticalGrid item 0.
                    activity.binding.verticalGrid.run { scrollToPosition(0) }
                    activity.binding.verticalGrid.post(MainFocusRunnable(activity, 2))
                }
            }

            1 -> {
                if (hasFocus) {
                    activity.binding.menuLabel.apply {
                        setTextColor(Color.BLACK)
                    }
                } else {
                    activity.binding.menuLabel.apply {
                        setTextColor(Color.WHITE)
                    }
                }
            }

            2 -> {
                if (hasFocus) {
                    // Same pattern as type 0 for itemGrid. MainFocusRunnable type 5 focuses
                    // itemGrid item 0 after the scroll is laid out.
                    activity.binding.itemGrid.scrollToPosition(0)
                    activity.binding.itemGrid.post(MainFocusRunnable(activity, 5))
                }
            }

            3 -> {
                var icon: Drawable?

                if (hasFocus) {
                    activity.onMenuFocused()
                    icon = ContextCompat.getDrawable(activity, R.drawable.ic_artists_focus)
                    activity.binding.artistsMenu.setTextColor(Color.BLACK)
                } else {
                    activity.onMenuUnfocused()
                    icon = ContextCompat.getDrawable(activity, R.drawable.ic_artists_unfocus)
                    activity.binding.artistsMenu.setTextColor(Color.WHITE)
                }
                // Uses the relative start slot, so the icon sits on the leading side: left in
                // left-to-right layouts and right in right-to-left ones. A null drawable leaves
                // that slot empty.
                activity.binding.artistsMenu.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
            }

            4 -> {
                var icon: Drawable?

                if (hasFocus) {
                    activity.onMenuFocused()
                    icon = ContextCompat.getDrawable(activity, R.drawable.movie_focus)
                    activity.binding.moviesMenu.setTextColor(Color.BLACK)
                } else {
                    activity.onMenuUnfocused()
                    icon = ContextCompat.getDrawable(activity, R.drawable.movie_unfocus)
                    activity.binding.moviesMenu.setTextColor(Color.WHITE)
                }
                activity.binding.moviesMenu.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
            }

            else -> {
                var icon: Drawable?

                if (hasFocus) {
                    activity.onMenuFocused()
                    icon = ContextCompat.getDrawable(activity, R.drawable.series_focus)
                    activity.binding.seriesMenu.setTextColor(Color.BLACK)
                } else {
                    activity.onMenuUnfocused()
                    icon = ContextCompat.getDrawable(activity, R.drawable.series_unfocus)
                    activity.binding.seriesMenu.setTextColor(Color.WHITE)
                }
                activity.binding.seriesMenu.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
            }
        }
    }
}
