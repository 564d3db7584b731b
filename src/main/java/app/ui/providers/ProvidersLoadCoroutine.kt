/*
 * Loads all providers from the repository once and publishes the outcome as an error, loading or
 * data state on the view model's mutable state.
 */
package app.ui.providers

import br.cdn.tv.br.stbnative.presentation.auth.searchProviders.ProvidersViewModel
import br.cdn.tv.br.stbnative.utils.Resource
import presentation.state.DataState
import presentation.state.ErrorState
import presentation.state.LoadingState

class ProvidersLoadCoroutine(val viewModel: ProvidersViewModel) {
    suspend operator fun invoke() {
        when (val result = viewModel.providerRepository.getAll()) {

            is Resource.Error -> {
                // `!!` throws if an error arrives without a message.
                viewModel.mutableState.tryEmit(ErrorState(result.message!!))
            }

            is Resource.Loading -> {
                viewModel.mutableState.tryEmit(LoadingState)
            }

            is Resource.Success -> {
                // `!!` throws if a success carries null data.
                viewModel.mutableState.tryEmit(DataState(result.data!!))
            }

        }
    }
}
