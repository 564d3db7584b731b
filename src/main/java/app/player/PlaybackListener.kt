package app.player

import androidx.media3.common.Player
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity

class PlaybackListener(val activity: PlaybackActivity) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        when(playbackState){
            Player.STATE_READY -> {
                // Runs on every transition into READY, including after seeks and rebuffering, with
                // a one-second delay.
                activity.playerView.postDelayed(TaskRunnable(activity, 0), 1000)
            }
        }
    }
}
