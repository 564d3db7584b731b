/*
 * Runs one of three callbacks for a player fragment, chosen by the kind fixed at construction:
 * back-key handling (0), applying loaded artwork to the player view (1), or starting the player
 * sequence when the result is true (any other kind). In one branch, kind 0 posts a kind-2
 * DelayedAction after 300 ms, which carries the back press on into the exit flow.
 */
package app.player2

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BackPressHandler(
    val owner: PlayerFragment,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                val activity = owner.mainActivity
                // The block below runs when a transition is under way, the menu cannot be shown,
                // or the menu is already open; otherwise only the overlay is hidden.
                if (owner.isTransitioning || !activity.canShowMenu() || activity.isMenuOpen()) {
                    if (activity.binding.menuView.isFocused) {
                        activity.hideOverlay()
                        return
                    }
                    if (!owner.isTransitioning &&
                        activity.childMenuCount > 0 &&
                        activity.binding.childMenu.visibility == View.VISIBLE &&
                        activity.canShowMenu()
                    ) {
                        activity.openChildMenu()
                        return
                    }
                    owner.onBackNavigation()
                    if (owner.playerViewModel().filteredChannels.value.second.isNotEmpty()) {
                        activity.selectedIndex = 0
                    }
                    @Suppress("DEPRECATION")
                    Handler().postDelayed(DelayedAction(owner, 2), 300)
                    return
                }
                activity.hideOverlay()
            }

            // artwork loaded for the player, or null when none is available
            1 -> {
                if (result == null) {
                    owner.exoView.setBackgroundColor(Color.TRANSPARENT)
                    return
                }
                owner.exoView.defaultArtwork = result as Drawable
            }

            else -> {
                // Anything other than Boolean true, including null, is ignored.
                if (result != true) return
                owner.lifecycleScope.launch(Dispatchers.Main) {
                    startPlayerSequence(owner)
                }
            }
        }
    }
}
