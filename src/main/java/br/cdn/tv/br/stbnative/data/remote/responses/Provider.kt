package br.cdn.tv.br.stbnative.data.remote.responses

import androidx.annotation.Keep

/**
 * One provider of the providers directory; edge is its host.
 */
@Keep
data class Provider(
    val name: String,
    val edge: String,
    val user: String,
    val pkey: String
)
