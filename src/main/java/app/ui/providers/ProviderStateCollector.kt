/*
 * Turns view states from the providers view model into UI updates. Error and loading states are
 * only printed to standard output. A data state builds a new ProviderAdapter and wires it to the
 * activity and its RecyclerView.
 */
package app.ui.providers

import br.cdn.tv.br.stbnative.data.remote.responses.Provider
import br.cdn.tv.br.stbnative.presentation.auth.searchProviders.SearchProvidersActivity
import br.cdn.tv.br.stbnative.presentation.util.ViewState
import kotlinx.coroutines.flow.FlowCollector
import presentation.state.DataState
import presentation.state.ErrorState
import presentation.state.LoadingState

class ProviderStateCollector(val activity: SearchProvidersActivity): FlowCollector<ViewState> {
    override suspend fun emit(viewState: ViewState) {

        when {
            viewState is ErrorState -> println("ERROR")
            viewState == LoadingState -> println("LOADING")
            viewState is DataState<*> -> {

                // fails early when the binding has not been set yet
                activity.binding

                // With fewer than two providers nothing is built, so any earlier adapter stays in
                // place.
                if (viewState.data.size >= 2) {

                   val list: ArrayList<String> = arrayListOf()

                    for (p in (viewState as DataState<Provider>).data) {
                       list.add("${p.name} - ${p.edge}")
                    }

                    // Copied into a fresh list because the adapter's filter clears and refills the
                    // list it is given.
                    val result: ArrayList<Provider> = arrayListOf()

                    for (p in viewState.data) {
                        result.add(p)
                    }

                    val adapter = ProviderAdapter(result)

                    // Stored on the activity so SearchTextWatcher can reach the adapter's filter.
                    activity.adapter = adapter
                    adapter.activity = activity
                    // The activity receives the filter's empty-state callbacks.
                    adapter.callback = activity

                    activity.binding.recyclerView.adapter = activity.adapter

                }

            }
        }

    }
}
