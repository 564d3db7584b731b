/*
 * Runs one of three PlaybackActivity actions: 0 handles back, 1 stores the live position then
 * resumes on background, any other code schedules the start-over prompt.
 */
package app.player

import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity

class PlaybackRunnable(
    private val activity: PlaybackActivity,
    private val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> activity.handleBackPressed()
            1 -> {
                activity.setLiveCurrentPosition()
                activity.resumeOnBackground()
            }
            else -> activity.showStartOverAfter48MinutesAndHideAfter10Seconds()
        }
    }
}
