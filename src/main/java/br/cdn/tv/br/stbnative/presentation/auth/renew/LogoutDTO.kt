package br.cdn.tv.br.stbnative.presentation.auth.renew

import androidx.annotation.Keep

/**
 * Body of PUT /auth: ends the session of this refresh token on this device.
 */
@Keep
data class LogoutDTO(
    val rtoken: String,
    val device: String
)
