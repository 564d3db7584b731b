/*
 * Maps a remote CategoryResponse to Categories, truncating the Double id toward zero, so 3.9
 * becomes 3.
 */
@file:JvmName("CategoryResponseKt")

package br.cdn.tv.br.stbnative.data.remote.responses

import br.cdn.tv.br.stbnative.presentation.channel.data.Categories

fun CategoryResponse.toDomain() = Categories(
    id = id.toLong(),
    name = name,
    rating = rating,
    favicon = favicon,
)
