package drm

import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.presentation.auth.LoginEvent
import br.cdn.tv.br.stbnative.presentation.auth.LoginViewModel
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ApiError
import unnamed.ApiResult
import unnamed.Forbidden
import unnamed.Loading
import unnamed.Success
import unnamed.Unauthorized

/**
 * The kind picks what is collected and for whom. Kind 2: the ApiResults of a sign-in request,
 * passed to the LoginViewModel (target) as LoginEvents. Kind 1: whether the title playing has a next
 * episode, for the PlaybackActivity (target)'s end-of-title prompt.
 */
class LoginResultCollector(private val target: Any, private val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> {
                val activity = target as PlaybackActivity
                activity.tvCountdown.text = activity.getString(
                    if (value == true) R.string.new_episode_coming_up else R.string.vod_start_over
                )
            }
            2 -> {
                val viewModel = target as LoginViewModel
                viewModel.loginEventChannel.send(loginEvent(value as ApiResult))
            }
        }
    }

    /**
     * 401 is a wrong username or password, 403 an account refused, code -1 (no response) a
     * connection error; any other failure is a server error.
     */
    private fun loginEvent(result: ApiResult): LoginEvent = when (result) {
        is Loading -> LoginEvent.Loading
        is Success -> LoginEvent.Success(result.data)
        is Unauthorized -> LoginEvent.Error
        is Forbidden -> LoginEvent.InvalidCredentials
        is ApiError -> if (result.code == -1) LoginEvent.ConnectionError else LoginEvent.ServerError
        else -> LoginEvent.ServerError
    }
}
