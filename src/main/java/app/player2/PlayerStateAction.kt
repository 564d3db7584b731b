/*
 * Kind 0 shows the progress bar, then starts playback and loads the channels. Any other kind only
 * sets dialogShowing, which DialogDismissListener clears again.
 */
package app.player2

import android.view.View

class PlayerStateAction(
    val owner: PlayerFragment,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                owner.playerBinding.progressBar.visibility = View.VISIBLE
                owner.startPlayback()
                owner.loadChannels()
            }

            else -> {
                owner.dialogShowing = true
            }
        }
    }
}
