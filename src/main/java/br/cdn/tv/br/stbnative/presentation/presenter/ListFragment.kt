/*
 * Builds a vertical list of category rows in which each row holds its own horizontal list of title
 * cards. Data moves from showRows into RowAdapter, and each row bind gives that category's vods to
 * a new CardAdapter. Each card bind sets the card's title, poster and listeners. The two callbacks
 * are read only when a card gains focus or is clicked, so they can be assigned before or after
 * showRows. showRows needs the view to exist, because rowsView is only set in onCreateView.
 */
package br.cdn.tv.br.stbnative.presentation.presenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.remote.responses.CategoryDTO
import br.cdn.tv.br.stbnative.data.remote.responses.VodDTO
import com.bumptech.glide.Glide

/**
 * The VOD catalogue: one row per category, each a horizontal list of titles. Focusing a title calls
 * onItemSelected, pressing it onItemClicked. The "baseUrl" argument is where the posters are.
 */
class ListFragment : Fragment() {

    /**
     * Both may stay null; a card then ignores focus and clicks. They are read when the event
     * fires, so a change here also reaches cards that are already bound.
     */
    var onItemSelected: ((VodDTO) -> Unit)? = null
    var onItemClicked: ((VodDTO) -> Unit)? = null

    private lateinit var rowsView: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rowsView = inflater.inflate(R.layout.fragment_vod_list, container, false) as RecyclerView
        rowsView.layoutManager = LinearLayoutManager(requireContext())
        return rowsView
    }

    /** Shows the rows, then moves the focus into them. */
    fun showRows(rows: List<CategoryDTO>) {
        // This is true before onCreateView and after the view is destroyed. In either case the
        // rows passed in are dropped and not kept for later.
        if (view == null) return
        // Each call installs a new adapter, so the previous rows are replaced entirely.
        rowsView.adapter = RowAdapter(rows)
        // Posted so that the focus request runs after the views for the new adapter have had a
        // chance to exist.
        rowsView.post { rowsView.requestFocus() }
    }

    /**
     * With baseUrl B and the name "x1" this gives "B/images/x1_thumbnail.png_640_360". Without the
     * argument, the URL starts at "/images".
     */
    private fun posterUrl(vod: VodDTO) =
        "${arguments?.getString("baseUrl").orEmpty()}/images/${vod.name}_thumbnail.png_640_360"

    private inner class RowAdapter(val rows: List<CategoryDTO>) : RecyclerView.Adapter<RowHolder>() {
        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_vod_row, parent, false))

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            holder.title.text = rows[position].title
            // A recycled row holder gets a new inner adapter for its new category. Its horizontal
            // layout manager is set once, when the holder is created.
            holder.items.adapter = CardAdapter(rows[position].vods)
        }
    }

    private inner class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.vod_row_title)
        val items: RecyclerView = view.findViewById<RecyclerView>(R.id.vod_row_items).apply {
            layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    private inner class CardAdapter(val vods: List<VodDTO>) : RecyclerView.Adapter<CardHolder>() {
        override fun getItemCount() = vods.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CardHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_vod_card, parent, false))

        override fun onBindViewHolder(holder: CardHolder, position: Int) {
            val vod = vods[position]
            // Falls back to the name when the Portuguese title is null or empty.
            holder.title.text = if (!vod.portugueseTitle.isNullOrEmpty()) vod.portugueseTitle else vod.name
            Glide.with(holder.itemView).load(posterUrl(vod)).into(holder.image)
            // The listeners are set again on every bind, so a recycled card reports the vod it now
            // shows and not an earlier one.
            holder.itemView.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) onItemSelected?.invoke(vod) }
            holder.itemView.setOnClickListener { onItemClicked?.invoke(vod) }
        }
    }

    private class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.vod_card_image)
        val title: TextView = view.findViewById(R.id.vod_card_title)
    }
}
