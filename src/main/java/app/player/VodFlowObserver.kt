/*
 * Loads a new VOD into the player whenever the view model's `initialState` emits one. The player
 * is loaded only when the emission is non-null and its name differs from `currentVodName`. The
 * stream URL is built with the activity's current token. On the main thread the player is then
 * fully reset and starts from position 0 with autoplay. The controls, time display and play button
 * are updated to the playing state.
 */
package app.player

import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.hls.HlsMediaSource
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.remote.responses.VODFullInfo
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class VodFlowObserver(val activity: PlaybackActivity) {
    suspend fun observe() {
        // `collectLatest` cancels a still-running block when a newer value arrives. The player
        // work is launched in `lifecycleScope`, so it is not cancelled that way.
        activity.viewModel().initialState.collectLatest { vodFullInfo: VODFullInfo? ->
            if (vodFullInfo != null && activity.currentVodName != vodFullInfo.name) {
                val streamUrl = "${activity.baseUrl}/media/v/${vodFullInfo?.name}/a/playlist.m3u8" +
                        "?vod=${vodFullInfo?.name}" +
                        "&t=${activity.token}"
                // The name is recorded before the player work is launched, so a repeated emission
                // of the same VOD is skipped by the check above.
                activity.currentVodName = vodFullInfo?.name ?: ""
                activity.titleView.text = activity.viewModel().title
                // The coroutine starts on IO but switches straight to Main, where all the player
                // calls run.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    withContext(
                        Dispatchers.Main
                    ) {
                        activity.player().stop()
                        activity.player().clearMediaItems()
                        // The resume position and token lifetime are reset because they belonged
                        // to the previous VOD.
                        activity.resumePosition = 0
                        val streamItem = MediaItem.fromUri(streamUrl)
                        activity.player().playWhenReady = false
                        activity.tokenLifetime = 0
                        val mediaSource =
                            HlsMediaSource
                                .Factory(
                                    activity.dataSourceFactory
                                )
                                .createMediaSource(streamItem)
                        activity.player().addMediaSource(mediaSource)
                        // The new source is the only item after `clearMediaItems`, so seeking to 0
                        // starts it from the beginning before `prepare`.
                        activity.player().seekTo(0)
                        activity.player().prepare()
                        activity.player().playWhenReady = true
                        // The ended flag is cleared for the new item, and the icon is set to pause
                        // because playback is now requested.
                        activity.isEnded = false
                        activity.showControls()
                        activity.updateTime()
                        // drawable resource id of the play/pause button icon
                        activity.playButton().setImageResource(R.drawable.ic_pause)
                    }
                }
            }
        }
    }
}
