package app.menu

import app.player2.ChannelService
import app.player2.PlayerFragment
import app.player2.TokenRefresher
import br.cdn.tv.br.stbnative.presentation.channel.data.ChannelData
import br.cdn.tv.br.stbnative.utils.Status
import br.cdn.tv.br.stbnative.utils.config.Config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * Checks the channel being tuned against the server (GET /channels/{id}?t=). A fresher stream
 * address is played at once; a refused request renews the session token in the background
 * (TokenRefresher), and the player picks up the new token.
 */
suspend fun syncChannels(fragment: PlayerFragment) {
    // Lets the click that started this finish choosing the channel.
    yield()
    val model = fragment.getPlayerViewModel()
    val channel = fragment.currentChannel ?: return
    val prefs = fragment.getPref()
    val context = fragment.requireContext()
    val result = withContext(Dispatchers.IO) {
        ChannelService(Config(context, prefs)).fetchChannel(prefs.getString("token", "") ?: "", channel.id)
    }
    if (result.status == Status.SUCCESS) {
        val fresh = result.data as? ChannelData
        if (fresh != null && fresh.id == fragment.currentChannel?.id && fresh.hls != channel.hls && !fragment.awaitingPassword) {
            fragment.playChannel(fresh)
        }
    } else {
        TokenRefresher(model, prefs.getString("rtoken", "") ?: "").refresh()
    }
}
