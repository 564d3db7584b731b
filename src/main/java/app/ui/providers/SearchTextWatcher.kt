/*
 * Shows or hides the provider list as the search text changes, and runs the adapter's filter once
 * the text is longer than two characters.
 */
package app.ui.providers

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import br.cdn.tv.br.stbnative.presentation.auth.searchProviders.SearchProvidersActivity

class SearchTextWatcher(val activity: SearchProvidersActivity): TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        when {
            // Example: "ab" only hides the list, leaving its previous rows untouched; "abc" shows
            // it and filters.
            s.isNullOrEmpty() || s.length <= 2 -> {
                activity.binding.recyclerView.visibility = View.INVISIBLE
            }

            s.length > 2 -> {
                activity.binding.recyclerView.visibility = View.VISIBLE
                // No-op until ProviderStateCollector has set an adapter.
                activity.adapter?.filter?.filter(s)

            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

}
