/*
 * A genre record pairing an integer id with its name.
 */
package br.cdn.tv.br.stbnative.data.remote.responses

import androidx.annotation.Keep

@Keep
data class Genre(
    val id: Int,
    val name: String,
)
