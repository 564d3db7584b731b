package br.cdn.tv.br.stbnative.data.remote.responses

import androidx.annotation.Keep

/**
 * Full description of a VOD title. A series has seasons (season number to episode number to
 * episode); a movie has metadata and a duration in seconds.
 */
@Keep
data class VODFullInfo(
    val name: String?,
    val seasons: Map<String, Map<String, Episode>>?,
    val seasonsCount: Int?,
    val synopsis: String?,
    val synopsisSummary: String?,
    val year: Int?,
    val ageRating: String?,
    val metadata: Metadata?,
    val video_duration: String?,
    val selling: Boolean?,
    val watching_time: Long?
)
