/*
 * Sign-in request body; @Keep stops the shrinker renaming the fields, whose names are the JSON
 * keys.
 */
package br.cdn.tv.br.stbnative.presentation.auth

import androidx.annotation.Keep

@Keep
data class AuthDTO(
    val username: String,
    val password: String
)
