/*
 * Sends the login request through the auth repository's API-call wrapper and suspends while
 * LoginResultCollector handles each emitted result.
 */
package app.auth2

import br.cdn.tv.br.stbnative.presentation.auth.AuthDTO
import br.cdn.tv.br.stbnative.presentation.auth.LoginViewModel
import drm.LoginResultCollector

internal suspend fun loginRequestTask(loginViewModel: LoginViewModel, authDto: AuthDTO){
    loginViewModel.authRepository.handleApiCallFlow {
        loginViewModel.authRepository.authenticate(authDto)
    }.collect(LoginResultCollector(loginViewModel, 2))
}
