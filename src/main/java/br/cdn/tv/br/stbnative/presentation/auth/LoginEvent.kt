package br.cdn.tv.br.stbnative.presentation.auth

/**
 * What one sign-in request came to, as LoginStateCollector shows it.
 */
sealed class LoginEvent {
    object Loading : LoginEvent()

    /** The server accepted the credentials; data is the AuthResponseDTO. */
    data class Success(val data: Any) : LoginEvent()

    /** Wrong username or password (401). */
    object Error : LoginEvent()

    /** The account may not sign in here (403). */
    object InvalidCredentials : LoginEvent()

    /** No answer from the server. */
    object ConnectionError : LoginEvent()

    /** The server failed or answered something else. */
    object ServerError : LoginEvent()
}
