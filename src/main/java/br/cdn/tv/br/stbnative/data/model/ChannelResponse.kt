/*
 * Serializable channel record in which only logo, poster and hls are nullable; categories holds
 * Long values rather than nested category objects.
 */
package br.cdn.tv.br.stbnative.data.model

import java.io.Serializable

data class ChannelResponse(
    val id: Long,
    val gid: String,
    val uid: String,
    val name: String,
    val tvgid: String,
    val number: Long,
    val logo: String?,
    val poster: String?,
    val hls: String?,
    val dash: String,
    val guide: String,
    val rating: Long,
    val aonly: Boolean,
    val categories: List<Long>
) : Serializable
