/*
 * Asks the auth repository to renew a token and publishes the outcome as a ResultState on the view
 * model's renewal flow, returning tryEmit's result.
 */
package app.auth2

import br.cdn.tv.br.stbnative.presentation.auth.LoginViewModel
import br.cdn.tv.br.stbnative.utils.Resource
import br.cdn.tv.br.stbnative.utils.ResultState

internal suspend fun renewTokenTask(loginViewModel: LoginViewModel, token: String): Boolean {
    // A success with null data is published as an error carrying the response message.
    return when (val response = loginViewModel.authRepository.renewToken(token)) {
        is Resource.Error -> loginViewModel.mutableRenewal.tryEmit(ResultState.Error(Exception(response.message)))
        is Resource.Loading -> loginViewModel.mutableRenewal.tryEmit(ResultState.Loading)
        is Resource.Success -> loginViewModel.mutableRenewal.tryEmit(
            response.data?.let { ResultState.Success(it) } ?: ResultState.Error(Exception(response.message))
        )
    }
}
