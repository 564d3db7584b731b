package channelstate

import br.cdn.tv.br.stbnative.presentation.channel.data.ChannelData

/**
 * A category name and its channels. Callers read it as a Pair (first, second) and emit Pairs into
 * it, so it is one.
 */
typealias ChannelsState = Pair<String, List<ChannelData>>

val ChannelsState.channels: List<ChannelData> get() = second
