package br.cdn.tv.br.stbnative.presentation.auth.renew

import androidx.annotation.Keep

/**
 * Body of POST /auth that renews a session from its refresh token.
 */
@Keep
data class AuthRenewDTO(
    val rtoken: String
)
