/*
 * Collects a flow of category resources into the ChannelViewModel. Each category and each of its
 * channels is turned into view-model entries and appended only if not already present. After every
 * emission, both accumulated lists are saved to their repositories and emitted. An error equal to
 * one specific Error value instead raises the error flag and skips everything else.
 */
package app.di

import br.cdn.tv.br.stbnative.data.model.CategoriesResponse
import br.cdn.tv.br.stbnative.presentation.ChannelViewModel
import br.cdn.tv.br.stbnative.presentation.channel.data.Categories
import br.cdn.tv.br.stbnative.presentation.channel.data.ChannelData
import br.cdn.tv.br.stbnative.utils.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class CategoriesCollector(private val viewModel: ChannelViewModel) :
    FlowCollector<Resource<List<CategoriesResponse>>> {

    /**
     * Each flow emission is handled by `collectResource`.
     */
    override suspend fun emit(value: Resource<List<CategoriesResponse>>) {
        collectResource(value)
    }

    suspend fun collectResource(resource: Resource<List<CategoriesResponse>>) {
        // The check relies on equality, so only an Error with exactly this message and null data
        // stops here. Any other status falls through, and with null data it just re-saves and
        // re-emits the current lists.
        if (resource == Resource.Error<List<CategoriesResponse>>("An unknown error occurred.", null)) {
            viewModel.errorFlow.tryEmit(true)
            return
        }

        resource.data?.forEach { category ->
            val addCategory = Categories(
                category.id,
                category.name,
                category.rating.toInt(),
                category.favicon
            )

            // The lists persist across emissions, and `contains` uses equality, so a repeated
            // category is added once.
            if (!viewModel.categories.contains(addCategory)) {
                viewModel.categories.add(addCategory)
            }

            // Null logos and posters become empty strings, and ids and ratings are converted to
            // Int.
            category.channels.forEach { channel ->
                val addChannel = ChannelData(
                    channel.aonly,
                    channel.categories,
                    channel.guide,
                    channel.hls,
                    channel.dash,
                    channel.id.toInt(),
                    channel.logo ?: "",
                    channel.name,
                    channel.number,
                    channel.poster ?: "",
                    channel.rating.toInt()
                )

                if (!viewModel.channels.contains(addChannel)) {
                    viewModel.channels.add(addChannel)
                }
            }
        }

        // Saving and emitting happen on every emission, and channels are emitted before
        // categories.
        viewModel.categoryRepository.saveAllCategories(viewModel.categories)
        viewModel.channelsRepository.saveAllChannels(viewModel.channels)
        viewModel.channelsFlow.emit(viewModel.channels)
        viewModel.categoriesFlow.emit(viewModel.categories)
    }
}
