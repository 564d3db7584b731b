package br.cdn.tv.br.stbnative.data.remote.responses

import androidx.annotation.Keep

/**
 * Body of the watching-position update: the position reached, in seconds.
 */
@Keep
data class UpdateWatchingTime(
    val time: Long
)
