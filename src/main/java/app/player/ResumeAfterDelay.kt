package app.player

import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Resumes the title at time (ms) once the stream had a moment to start, then offers to start over
 * instead (PlaybackRunnable kind 2).
 */
suspend fun resumeAfterDelay(activity: PlaybackActivity, time: Long) {
    delay(1000L)
    withContext(Dispatchers.Main) {
        activity.player().seekTo(time)
        activity.resumePosition = time
        activity.playerView.post(PlaybackRunnable(activity, 2))
    }
}
