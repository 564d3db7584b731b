/*
 * Exposes the provider-search screen's ViewState as a read-only StateFlow over mutableState, which
 * starts at LoadingState. On construction it runs ProvidersLoadCoroutine once in viewModelScope
 * and hands it this view model. mutableState is public, so that coroutine can write the result
 * into it.
 */
package br.cdn.tv.br.stbnative.presentation.auth.searchProviders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.providers.ProvidersLoadCoroutine
import br.cdn.tv.br.stbnative.data.repository.ProviderRepository
import br.cdn.tv.br.stbnative.presentation.util.ViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import presentation.state.LoadingState

@HiltViewModel
class ProvidersViewModel @Inject constructor(
    val providerRepository: ProviderRepository
) : ViewModel() {

    /**
     * LoadingState until the provider list is in: then DataState(providers) or ErrorState(message).
     */
    val mutableState = MutableStateFlow<ViewState>(LoadingState)
    val state: StateFlow<ViewState> = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            // Cancelled along with viewModelScope when the view model is cleared.
            ProvidersLoadCoroutine(this@ProvidersViewModel)()
        }
    }
}
