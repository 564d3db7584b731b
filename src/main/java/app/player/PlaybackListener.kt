package app.player

import androidx.media3.common.Player
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity

class PlaybackListener(val activity: PlaybackActivity) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        when(playbackState){
            Player.STATE_READY -> {
                // Runs on every transition into READY, including after seeks and rebuffering, with
                // a one-second delay.
                // The one tick loop is restarted, not doubled.
                activity.playerView.removeCallbacks(activity.progressTick)
                activity.playerView.postDelayed(activity.progressTick, 1000)
            }
        }
    }
}
