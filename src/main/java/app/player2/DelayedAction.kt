/*
 * Runs a delayed step for the player fragment, chosen by kind: hide the overlay at full opacity
 * (0), clear exitPending (1), or the exit flow (other kinds). Exiting takes two passes within 2
 * seconds. The first sets exitPending, shows a message and schedules kind 1 to reset the flag; a
 * second pass while the flag is still set finishes the activity and ends the process.
 */
package app.player2

import android.os.Handler
import app.ui.MessageBar
import br.cdn.tv.br.stbnative.R

class DelayedAction(
    val owner: PlayerFragment,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val activity = owner.mainActivity
                activity.hideOverlay()
                activity.binding.overlay.alpha = 1f
            }

            // resets the "press back again to exit" state
            1 -> {
                owner.exitPending = false
            }

            else -> {
                val mainActivity = owner.mainActivity
                // An open top-level menu is closed instead, and that pass does not count toward
                // exiting.
                if (mainActivity.isMenuOpen() &&
                    mainActivity.childMenuCount == 0 &&
                    mainActivity.canShowMenu()
                ) {
                    mainActivity.hideOverlay()
                    return
                }
                if (owner.exitPending) {
                    owner.requireActivity().finish()
                    System.exit(-1)
                    return
                }
                owner.exitPending = true
                MessageBar
                    .make(owner.playerBinding.container, owner.getString(R.string.exiting_the_app))
                    .show()
                @Suppress("DEPRECATION")
                Handler().postDelayed(DelayedAction(owner, 1), 2000)
            }
        }
    }
}
