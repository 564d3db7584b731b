package br.cdn.tv.br.stbnative.data.remote.responses

import androidx.annotation.Keep

/**
 * One episode of a series season.
 */
@Keep
data class Episode(
    val name: String,
    val metadata: Metadata?
)
