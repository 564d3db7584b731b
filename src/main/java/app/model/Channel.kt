package app.model

import br.cdn.tv.br.stbnative.presentation.channel.data.ChannelData

/**
 * A guide row's channel: the lineup entry and its logo address.
 */
data class Channel(
    val data: ChannelData,
    val logoUrl: String
)
