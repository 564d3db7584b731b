package br.cdn.tv.br.stbnative.presentation.presenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.di.DetailKeyListener
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.remote.responses.Episode
import br.cdn.tv.br.stbnative.presentation.DetailActivity

/**
 * The episodes of the season chosen on the detail page, one row each; the focused row is the
 * episode DetailKeyListener (kind 2) plays.
 */
class EpisodeFragment : Fragment() {

    val items: MutableList<Episode> = mutableListOf()

    private lateinit var list: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = inflater.inflate(R.layout.fragment_episodes, container, false) as LinearLayout
        return list
    }

    /** Shows the episodes of one season (episode number to episode), in number order. */
    fun loadItems(episodes: Map<String, Episode>) {
        items.clear()
        items.addAll(episodes.entries.sortedBy { it.key.toIntOrNull() }.map { it.value })
        val activity = requireActivity() as DetailActivity
        list.removeAllViews()
        items.forEachIndexed { index, episode ->
            val row = layoutInflater.inflate(R.layout.item_episode, list, false) as TextView
            row.text = getString(R.string.episode_label, index + 1)
            row.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) activity.vodSelectEpisode = episode.name }
            row.setOnKeyListener(DetailKeyListener(activity, 2))
            list.addView(row)
        }
    }
}
