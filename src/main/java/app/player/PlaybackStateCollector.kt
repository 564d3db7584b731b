/*
 * Suspends while collecting the view model's hasNextEpisode flow into a LoginResultCollector built
 * with code 1.
 */
package app.player

import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity
import drm.LoginResultCollector

suspend fun collectPlaybackState(activity: PlaybackActivity) {
    activity.viewModel().hasNextEpisode.collect(
        LoginResultCollector(activity, 1)
    )
}
