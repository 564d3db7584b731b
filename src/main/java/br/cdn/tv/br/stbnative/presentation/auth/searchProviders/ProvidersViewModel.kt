package br.cdn.tv.br.stbnative.presentation.auth.searchProviders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.cdn.tv.br.stbnative.data.repository.ProviderRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import presentation.state.ProvidersUiState

@HiltViewModel
class ProvidersViewModel @Inject constructor(
    private val providerRepository: ProviderRepository
) : ViewModel() {

    private val mutableState = MutableStateFlow(ProvidersUiState.INITIAL)
    val state: StateFlow<ProvidersUiState> = mutableState.asStateFlow()

    init {
        // Collection is tied to viewModelScope, so it stops when the ViewModel is cleared.
        viewModelScope.launch {
            providerRepository.getProviders()
                .onStart {
                    // onStart runs before the repository's first emission, so isLoading stays true
                    // until a result arrives.
                    mutableState.update { it.copy(isLoading = true) }
                }
                .collect { result ->
                    result.fold(
                        ifLeft = { failure ->
                            mutableState.update {
                                // A failure leaves any providers already in state untouched and
                                // only records the error.
                                it.copy(
                                    isLoading = false,
                                    error = failure
                                )
                            }
                        },
                        ifRight = { providers ->
                            mutableState.update {
                                // Each successful emission resets filteredProviders to the full
                                // list, replacing any earlier filtering.
                                it.copy(
                                    isLoading = false,
                                    allProviders = providers,
                                    filteredProviders = providers
                                )
                            }
                        }
                    )
                }
        }
    }
}
