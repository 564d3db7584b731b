/*
 * Maps channels between ChannelData and ChannelDTO, substituting defaults for missing values.
 */
package br.cdn.tv.br.stbnative.data.mapper

import br.cdn.tv.br.stbnative.presentation.channel.data.ChannelDTO
import br.cdn.tv.br.stbnative.presentation.channel.data.ChannelData

/**
 * A negative rating such as -1 becomes null.
 */
fun ChannelData.toChannelDTO(): ChannelDTO =
    ChannelDTO(
        id,
        number,
        name,
        hls,
        dash,
        guide,
        poster.ifEmpty { null } ?: "",
        aonly,
        rating.takeIf { it >= 0 },
        logo.ifEmpty { null } ?: ""
    )

/**
 * Null logo and poster become empty strings, a null rating becomes 0, and the second argument is
 * always an empty list.
 */
fun ChannelDTO.toChannelData(): ChannelData =
    ChannelData(
        aonly,
        emptyList(),
        guide,
        hls,
        dash,
        id,
        logo ?: "",
        name,
        number,
        poster ?: "",
        rating ?: 0
    )
