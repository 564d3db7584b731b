/*
 * Renews the session through the view model's auth repository and, on success, offers the new data
 * to renewedSessionState with tryEmit. Loading and error results are only logged.
 */
package app.player2

import android.util.Log
import br.cdn.tv.br.stbnative.presentation.channel.PlayerViewModel
import br.cdn.tv.br.stbnative.utils.Resource

class TokenRefresher(
    private val viewModel: PlayerViewModel,
    private val token: String
) {

    suspend fun refresh() {
        when (val result = viewModel.authRepository.renewToken(token)) {
            is Resource.Success -> {
                viewModel.renewedSessionState.tryEmit(result.data)
            }

            is Resource.Loading -> {
                Log.d("TAG", "refreshToken: Loading")
            }

            is Resource.Error -> {
                Log.d("TAG", "refreshToken: Error")
            }
        }
    }
}
