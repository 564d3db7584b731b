package br.cdn.tv.br.stbnative.data.remote.responses

import androidx.annotation.Keep

/**
 * Descriptive fields of a VOD title or episode.
 */
@Keep
data class Metadata(
    val synopsis: String?,
    val synopsisSummary: String?,
    val year: Int?,
    val ageRating: String?,
    val genres: List<Genre>
)
