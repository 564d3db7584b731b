/*
 * Filters providers by name for ProviderAdapter. As an android.widget.Filter, it computes matches
 * in performFiltering, and the framework then hands the result to publishResults, which rewrites
 * the adapter's displayed list and refreshes it.
 */
package app.ui.providers

import android.widget.Filter
import br.cdn.tv.br.stbnative.data.remote.responses.Provider

class ProviderFilter(val adapter: ProviderAdapter): Filter() {

    override fun performFiltering(filterText: CharSequence?): FilterResults {
        val filtered: ArrayList<Provider> = arrayListOf()

        // Null or empty text restores every provider.
        if (!filterText.isNullOrEmpty()) {
            // Example: "  Net " becomes "net", which matches "Internet" but not "Cable".
            val searchText = filterText.toString().trim().lowercase()

            adapter.allProviders.forEach {

                // Case-insensitive substring match on the name only; the edge is not searched.
                if (it.name.lowercase().contains(searchText)) filtered.add(it)
            }

        } else {
            filtered.addAll(adapter.allProviders)
        }

        val filteredResults = FilterResults()
        filteredResults.values = filtered
        return filteredResults
    }

    override fun publishResults(filterText: CharSequence?, filterResults: FilterResults?) {

        if (filterResults?.values is ArrayList<*>) {

            adapter.providers.clear()

            val values = filterResults.values as ArrayList<Provider>

            if (values.isEmpty()) {
                // The empty state depends on all matches, before the five-row cap below.
                adapter.callback?.showEmptyState(true)
            }
            else {
                adapter.callback?.showEmptyState(false)
            }

            // At most five matches are displayed, in their original order.
            values.take(5).forEach {
                adapter.providers.add(it)
            }

            adapter.notifyDataSetChanged()
        }

    }
}
