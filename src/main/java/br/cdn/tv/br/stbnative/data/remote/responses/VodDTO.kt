package br.cdn.tv.br.stbnative.data.remote.responses

import androidx.annotation.Keep
import java.io.Serializable

/**
 * One title of a VOD catalogue row.
 */
@Keep
data class VodDTO(
    val name: String,
    val portugueseTitle: String?,
    val episodeNumber: String?
) : Serializable
