/*
 * Reacts to a spinner choice on the detail screen. It takes the first run of digits in the chosen
 * label and loads that season's playlist into the episode fragment.
 */
package app.di

import android.view.View
import android.widget.AdapterView
import br.cdn.tv.br.stbnative.presentation.DetailActivity

class EpisodeSpinnerListener(
    val activity: DetailActivity
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        val pattern = Regex("\\d+")

        val selectedItem = activity.spinner.adapter.getItem(position) as String

        val episodeNumber = pattern
            .find(selectedItem)
            ?.value
            ?.toIntOrNull()

        // A label with no digits, or with digits too large for Int, makes toIntOrNull give null,
        // so nothing changes.
        if (episodeNumber != null) {
            // The number is tried as a key first, then the number minus one; e.g. label "Season 2"
            // looks up key "2", and only if that is missing, key "1".
            val playlist = activity
                .seasons
                ?.get(episodeNumber.toString())
                ?: activity
                    .seasons
                    ?.get((episodeNumber - 1).toString())

            activity.episodeFragment.apply {
                items.clear()
                loadItems(playlist!!)
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
