/*
 * Holds the player's state as StateFlows: the channel list with its category, a filtered list, the
 * displayed category name, EPG, categories, a renewed session, a playback error and a loading
 * flag, plus selectedIndex into the channel list. updateChannels replaces the channel list. The
 * lookup methods clamp indexes or fall back to the first channel, and channel stepping wraps
 * selectedIndex after clearing the EPG. Several mutable flows are public, so other code can set
 * the filtered channels, EPG, session and loading values directly.
 */
package br.cdn.tv.br.stbnative.presentation.channel

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import br.cdn.tv.br.stbnative.data.repository.AuthRepository
import br.cdn.tv.br.stbnative.data.repository.CategoryRepository
import br.cdn.tv.br.stbnative.data.repository.ChannelsRepository
import br.cdn.tv.br.stbnative.data.repository.PasswordRepository
import br.cdn.tv.br.stbnative.presentation.auth.renew.AuthRenewResponseDTO
import br.cdn.tv.br.stbnative.presentation.channel.data.Categories
import br.cdn.tv.br.stbnative.presentation.channel.data.ChannelDTO
import br.cdn.tv.br.stbnative.presentation.channel.data.ChannelData
import br.cdn.tv.br.stbnative.presentation.channel.data.Epg
import channelstate.ChannelsState
import channelstate.channels
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class PlayerViewModel @Inject constructor(
    private val channelRepository: ChannelsRepository,
    private val categoryRepository: CategoryRepository,
    val authRepository: AuthRepository,
    private val passwordRepository: PasswordRepository,
    private val pref: SharedPreferences
) : ViewModel() {

    private val channelsState = MutableStateFlow<ChannelsState>(ChannelsState("", emptyList()))
    val channelsFlow: StateFlow<ChannelsState> = channelsState.asStateFlow()

    val filteredState = MutableStateFlow<ChannelsState>(ChannelsState("", emptyList()))
    val filteredChannels: StateFlow<ChannelsState> = filteredState.asStateFlow()

    private val categoryNameState = MutableStateFlow<String>("")
    val categoryName: StateFlow<String> = categoryNameState.asStateFlow()

    /**
     * This empty Epg is also what nextChannel and previousChannel emit to clear the guide before
     * switching.
     */
    val epgState = MutableStateFlow<Epg>(Epg(0, emptyList(), 0))
    val epg: StateFlow<Epg> = epgState.asStateFlow()

    private val categoriesState = MutableStateFlow<List<Categories>>(emptyList())
    val categories: StateFlow<List<Categories>> = categoriesState.asStateFlow()

    val renewedSessionState = MutableStateFlow<AuthRenewResponseDTO?>(null)
    val renewedSession: StateFlow<AuthRenewResponseDTO?> = renewedSessionState.asStateFlow()

    private val playbackErrorState = MutableStateFlow<String?>(null)
    val playbackError: StateFlow<String?> = playbackErrorState.asStateFlow()

    val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    /**
     * Index into channelsFlow's list; nextChannel and previousChannel keep it in range, but
     * updateChannels leaves it unchanged, so a shorter new list can leave it past the end.
     */
    var selectedIndex = 0

    private var epgIndex = 0

    private var selectedCategory: String = ""

    /**
     * Returns the first channel whose name matches exactly, else the first channel. If the main
     * list is empty but the filtered list is not, the filtered list is first copied in under the
     * current category name. With both lists empty, channels[0] throws IndexOutOfBoundsException.
     */
    fun findChannelByName(name: String): ChannelData {
        for(channel in channelsFlow.value.channels) {
            if(channel.name == name) {
                return channel
            }
        }
        return if (channelsFlow.value.channels.isEmpty() && filteredChannels.value.channels.isNotEmpty()) {
            updateChannels(categoryName.value, filteredChannels.value.channels)
            channelsFlow.value.channels[0]
        } else {
            channelsFlow.value.channels[0]
        }
    }

    /**
     * Clamps the index: with 5 channels, -3 gives 0 and 7 gives 4.
     */
    fun getChannelAt(channelIndex: Int): ChannelData {
        var idx = when {
            channelIndex < 0 -> 0
            channelIndex >= channelsFlow.value.channels.size -> channelsFlow.value.channels.lastIndex
            else -> channelIndex
        }
        // lastIndex is -1 for an empty list, so idx becomes 0 here; indexing the empty list still
        // throws.
        idx = if (idx >= 0) idx else 0
        return channelsState.value.channels[idx]
    }

    fun nextChannel() {
        // MutableStateFlow.tryEmit always succeeds, so the guide is cleared before the index
        // moves.
        epgState.tryEmit(Epg(0, emptyList(), 0))
        // Wraps past the end: with 5 channels index 4 becomes 0; with none it stays 0.
        selectedIndex = if (channelsFlow.value.channels.isEmpty()) 0 else (selectedIndex + 1) % (channelsFlow.value.channels.size)
    }

    fun previousChannel() {
        epgState.tryEmit(Epg(0, emptyList(), 0))
        // Below zero wraps to the last channel: from 0 with 5 channels it becomes 4; with no
        // channels it stays 0.
        selectedIndex = if (channelsFlow.value.channels.isEmpty()) 0 else selectedIndex - 1
        // The check sits in forEachIndexed, so it only runs when channels exist; the first pass
        // corrects a negative index and later passes find nothing to do.
        channelsFlow.value.channels.forEachIndexed { idx, channel ->
            if (selectedIndex < 0) {
                selectedIndex = channelsFlow.value.channels.size - 1
            }
        }
    }

    /**
     * Builds a DTO for the clamped index, so index 9 with 3 channels yields channel 2, and
     * attaches the current EPG. An empty list gives a placeholder of zeros, empty strings and
     * false instead of throwing.
     */
    fun getChannelDto(channelIndex: Int): ChannelDTO {
        val channels = channelsFlow.value.channels

        if (channels.isEmpty()) {
            return ChannelDTO(
                0, 0L,
                "", "", "",
                "", "", false,
                0, ""
            ).apply { epg = this@PlayerViewModel.epg.value }
        }

        val idx = when {
            channelIndex < 0 -> 0
            channelIndex >= channels.size -> channels.lastIndex
            else -> channelIndex
        }

        val channel = channels[idx]

        return ChannelDTO(
            id = channel.id,
            number = channel.number,
            name = channel.name,
            hls = channel.hls,
            dash = channel.dash,
            guide = channel.guide,
            poster = channel.poster,
            aonly = channel.aonly,
            rating = channel.rating.takeIf { it != 0 } ?: 0,
            logo = channel.logo
        ).apply { epg = this@PlayerViewModel.epg.value }
    }

    /**
     * A null category is stored as an empty string in the channel state, while the shown name
     * falls back to the first category's name, then to empty. For example, null with categories
     * Sports and News stores empty but shows Sports.
     */
    fun updateChannels(categoryName: String?, channels: List<ChannelData>) {
        val safeCategory = categoryName ?: ""
        channelsState.tryEmit(ChannelsState(safeCategory, channels))

        val displayCategory = categoryName
            ?: categories.value.firstOrNull()?.name
            ?: ""

        categoryNameState.tryEmit(displayCategory)
    }
}
