package app.player

import androidx.media3.ui.TimeBar
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity

class ScrubListener(val activity: PlaybackActivity) : TimeBar.OnScrubListener {
    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        activity.scrubbing = true
        activity.updateTime()
    }

    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        activity.scrubbing = true
        activity.updateTime()
    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        // The seek happens only when the scrub was not canceled, and scrubbing is cleared only
        // afterwards.
        if (!canceled) {
            activity.player().seekTo(position)
        }
        activity.scrubbing = false
    }
}
