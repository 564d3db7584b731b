/*
 * Carries one channel's playback data; the guide is attached later through addEpg instead of
 * passed to the constructor.
 */
package br.cdn.tv.br.stbnative.presentation.channel.data

/**
 * A channel as the player shows it.
 */
data class ChannelDTO(
    val id: Int,
    val number: Long,
    val name: String?,
    val hls: String?,
    val dash: String?,
    val guide: String?,
    val poster: String?,
    val aonly: Boolean,
    val rating: Int?,
    val logo: String?
) {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it.
     */
    var epg: Epg? = null

    fun addEpg(epg: Epg?) {
        this.epg = epg
    }
}
