/*
 * Collects the view model's state into a ProviderStateCollector until the coroutine is cancelled;
 * the Nothing return type means it never completes normally.
 */
package app.ui.providers

import br.cdn.tv.br.stbnative.presentation.auth.searchProviders.SearchProvidersActivity

class ProvidersCollectCoroutine(val activity: SearchProvidersActivity) {
    suspend operator fun invoke(): Nothing = activity.viewModel.state.collect(ProviderStateCollector(activity))
}
