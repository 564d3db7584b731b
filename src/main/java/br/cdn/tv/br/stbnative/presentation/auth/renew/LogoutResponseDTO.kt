package br.cdn.tv.br.stbnative.presentation.auth.renew

import androidx.annotation.Keep

/**
 * Reply of PUT /auth; nothing reads its fields.
 */
@Keep
class LogoutResponseDTO
