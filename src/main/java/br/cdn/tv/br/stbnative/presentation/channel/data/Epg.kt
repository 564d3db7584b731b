package br.cdn.tv.br.stbnative.presentation.channel.data

import br.cdn.tv.br.stbnative.data.model.EpgResponse

/**
 * The programme guide of the channel on screen; currentProgram indexes programs.
 * Epg(0, emptyList(), 0) is the empty guide shown while a channel is switched.
 */
data class Epg(
    val channelId: Int,
    val programs: List<EpgResponse>,
    var currentProgram: Int
)
