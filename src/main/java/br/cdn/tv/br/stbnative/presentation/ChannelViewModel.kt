package br.cdn.tv.br.stbnative.presentation

import androidx.lifecycle.ViewModel
import br.cdn.tv.br.stbnative.data.repository.CategoryRepository
import br.cdn.tv.br.stbnative.data.repository.ChannelsRepository
import br.cdn.tv.br.stbnative.presentation.channel.data.Categories
import br.cdn.tv.br.stbnative.presentation.channel.data.ChannelData
import br.cdn.tv.br.stbnative.utils.ResourceProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The channel lineup. CollectChannelsCoroutine fetches it and CategoriesCollector gathers it into
 * categories and channels, saves it and publishes it on the flows.
 */
@HiltViewModel
class ChannelViewModel @Inject constructor(
    val channelsRepository: ChannelsRepository,
    val categoryRepository: CategoryRepository,
    private val resourceProvider: ResourceProvider
) : ViewModel() {

    /** true each time the lineup could not be fetched. */
    val errorFlow = MutableSharedFlow<Boolean>(replay = 1)

    val categories = mutableListOf<Categories>()

    val channels = mutableListOf<ChannelData>()

    /**
     * Replays the last lineup, so a collector started after the fetch (the sign-in screen) gets it.
     */
    val channelsFlow = MutableSharedFlow<List<ChannelData>>(replay = 1)

    val categoriesFlow = MutableStateFlow<List<Categories>>(emptyList())
}
