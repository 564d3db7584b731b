/*
 * Fetches the channel-and-category flow for a token and hands every emission to a
 * CategoriesCollector.
 */
package app.di

import br.cdn.tv.br.stbnative.presentation.ChannelViewModel

internal class CollectChannelsCoroutine(
    private val viewModel: ChannelViewModel,
    private val token: String
) {

    suspend fun invoke() {
        viewModel.channelsRepository.getAllChannelsAndCategories(token).collect(
            CategoriesCollector(viewModel)
        )
    }
}
