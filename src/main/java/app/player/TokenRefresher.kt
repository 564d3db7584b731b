/*
 * Refreshes the playback token and reloads the current stream with it. `refresh` does nothing for
 * a null or empty token. Otherwise it asks `AuthService` for a renewed token. On success it stores
 * the token, rebuilds the HLS playlist URL for `currentVodName`, and swaps the player's source on
 * the main thread at the position playback had reached. On error it only logs the message.
 */
package app.player

import android.content.SharedPreferences
import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.hls.HlsMediaSource
import app.auth2.AuthService
import br.cdn.tv.br.stbnative.presentation.auth.renew.AuthRenewResponseDTO
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity
import br.cdn.tv.br.stbnative.utils.ResourceSuccessError
import br.cdn.tv.br.stbnative.utils.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TokenRefresher(val token: String?, val activity: PlaybackActivity, val editor: SharedPreferences.Editor){
    suspend fun refresh(){
        if(!token.isNullOrEmpty()){
            val authService = AuthService(activity.applicationContext, activity.getPref())
            // The result is cast to `ResourceSuccessError<AuthRenewResponseDTO>` so that `status`,
            // `data` and `message` can be read below; statuses other than `SUCCESS` and `ERROR`
            // are ignored.
            val response = authService.renewToken(token) as ResourceSuccessError<AuthRenewResponseDTO>
            when(response.status){
                Status.SUCCESS -> {
                    // The renewed token is saved to preferences and also copied to
                    // `activity.token`, so later stream URLs built from the activity use it.
                    editor.putString("token", response.data!!.token)
                    editor.apply()
                    activity.token = response.data!!.token.orEmpty()
                    val baseUrl = activity.baseUrl
                    val vodName = activity.currentVodName
                    // With base URL B, VOD "abc" and token "T", this gives
                    // B/media/v/abc/a/playlist.m3u8?vod=abc&t=T.
                    val streamUrl = "${baseUrl}/media/v/${vodName}/a/playlist.m3u8" +
                            "?vod=${vodName}" +
                            "&t=${response.data?.token}"
                    // All player access below runs on the main thread, since the Media3 player is
                    // used from the thread it belongs to.
                    withContext(
                        Dispatchers.Main
                    ) {
                        val streamItem = MediaItem.fromUri(streamUrl)
                        // Playback is held before the position is read, so the saved position
                        // matches where the old source stopped.
                        activity.player().playWhenReady = false
                        val currentPosition = activity.player().currentPosition
                        // The new token's lifetime replaces the value that `VodFlowObserver`
                        // resets to 0 on each new VOD.
                        activity.tokenLifetime = response.data?.lifetime!!
                        val mediaSource =
                            HlsMediaSource
                                .Factory(
                                    activity.dataSourceFactory
                                ).createMediaSource(streamItem)
                        // The new source replaces the current item, at the position read above.
                        activity.player().setMediaSource(mediaSource, currentPosition)
                        activity.player().seekTo(currentPosition)
                        // Called only after the new source is set and seeked, so playback resumes
                        // on the refreshed stream.
                        activity.restorePlayback()
                    }
                }
                Status.ERROR -> {
                    Log.i("VOD-PLAYER", response.message.toString())
                }
                else -> {}
            }
        }
    }
}
