package br.cdn.tv.br.stbnative.presentation.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.cdn.tv.br.stbnative.data.remote.responses.VODFullInfo
import br.cdn.tv.br.stbnative.data.repository.VodRepository
import br.cdn.tv.br.stbnative.utils.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The title the VOD player plays. VodFlowObserver starts the stream of each new initialState.
 */
@HiltViewModel
class VodViewModel @Inject constructor(
    private val vodRepository: VodRepository
) : ViewModel() {

    private val vodState = MutableStateFlow<VODFullInfo?>(null)
    val initialState: StateFlow<VODFullInfo?> = vodState.asStateFlow()

    /** Shown over the player when a title starts. */
    var title: String = ""

    private val nextEpisodeState = MutableStateFlow<Boolean?>(null)
    /** Null while not known (before an answer); then whether the episode playing has a next one. */
    val hasNextEpisode: StateFlow<Boolean?> = nextEpisodeState.asStateFlow()
    private var nextEpisode: VODFullInfo? = null

    /**
     * Reads the metadata of the episode playing (vodName; the account's e-mail and token as the
     * catalogue reads it), whose seasons hold the whole series. The episode after it, in its season
     * or else the first of the next season, is kept for playNextEpisode; a last episode, a movie or
     * a failed request give hasNextEpisode false.
     */
    fun fetchNextEpisode(email: String, vodName: String, token: String) {
        nextEpisodeState.value = null
        nextEpisode = null
        viewModelScope.launch {
            val info = (vodRepository.getMetadata(email, vodName, token) as? Resource.Success)?.data
            val episodes = info?.seasons.orEmpty().entries
                .sortedBy { it.key.toIntOrNull() }
                .flatMap { season -> season.value.entries.sortedBy { it.key.toIntOrNull() }.map { it.value } }
            val index = episodes.indexOfFirst { it.name == vodName }
            val next = if (index >= 0) episodes.getOrNull(index + 1) else null
            if (info != null && next != null) {
                nextEpisode = info.copy(name = next.name, metadata = next.metadata ?: info.metadata)
            }
            nextEpisodeState.value = next != null
        }
    }

    /** The episode fetchNextEpisode found becomes initialState (the end-of-title countdown ran out). */
    fun playNextEpisode() {
        nextEpisode?.let { vodState.value = it }
        nextEpisode = null
    }
}
