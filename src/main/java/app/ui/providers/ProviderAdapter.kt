/*
 * Shows providers as "name - edge" rows in a RecyclerView and owns the filter that narrows them.
 * The displayed list is `providers`, which ProviderFilter clears and refills, while `allProviders`
 * keeps the unfiltered set it searches. Rows are clicked through ClickDispatcher and turn gray
 * while focused.
 */
package app.ui.providers

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.listeners.ClickDispatcher
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.remote.responses.Provider

class ProviderAdapter(val providers: ArrayList<Provider>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Separate copy taken at construction, so clearing `providers` during filtering never loses
     * the full set.
     */
    val allProviders = ArrayList(providers)
    val filter = ProviderFilter(this)
    var activity: ProviderCallback? = null
    /**
     * Told by the filter whether any provider matched, to toggle the empty state.
     */
    var callback: ProviderListCallback? = null

    /**
     * Counts only the filtered rows currently shown.
     */
    override fun getItemCount() = providers.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only ever returns ProviderViewHolder.
        val viewHolder = holder as ProviderViewHolder
        val provider = providers[position]

        viewHolder.textView.text = "${provider.name} - ${provider.edge}"

        // Returns "name - edge" to the login screen (result 607).
        viewHolder.itemView.setOnClickListener(ClickDispatcher(this, 0, provider))

        // Gives the focused row a visible highlight; it is cleared again when focus leaves.
        viewHolder.itemView.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                view.setBackgroundColor(Color.GRAY)
            }
            else view.setBackgroundColor(Color.TRANSPARENT)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_provider, parent, false)

        // id of the first required child view that is missing
        var missingId = R.id.provider_container
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.provider_container) != null) {
            missingId = R.id.provider_name
            val textView = ViewBindings.findChildViewById<TextView>(view, R.id.provider_name)
            if (textView != null) {
                // The inflated root itself is cast to ConstraintLayout.
                val viewHolder = ProviderViewHolder(view as ConstraintLayout)
                viewHolder.textView = textView
                return viewHolder
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
