/*
 * Switches the channel menu to the clicked category when the adapter has a listener, treating that
 * listener as the PlayerFragment. It saves the category name in prefs, clears the loading and
 * switching flags, and re-emits the current title and channel list to filteredState. It then
 * resets playback and keeps only the activity's channels whose categories contain this category's
 * id. The filtered list goes to the view model, the channel display and updateCategory, and the
 * position and title are recorded.
 */
package app.menu

import android.view.View
import app.player2.PlayerFragment
import br.cdn.tv.br.stbnative.presentation.channel.data.Categories
import br.cdn.tv.br.stbnative.presentation.channel.data.ChannelData

class CategoryClickListener(
    private val adapter: CategoryAdapter,
    private val position: Int,
    private val category: Categories
) : View.OnClickListener {

    override fun onClick(view: View) {
        val listener = adapter.listener
        if (listener != null) {
            // Any listener other than a PlayerFragment makes this cast throw.
            val fragment = listener as PlayerFragment
            fragment.getPref().edit().putString("categoryName", category.name).apply()
            val mainActivity = fragment.mainActivity
            mainActivity.channelLoading = false
            fragment.channelSwitching = false
            val model = fragment.getPlayerViewModel()
            val oldChannels = model.channelsFlow.value.second
            val oldTitle = model.channelsFlow.value.first
            // The pair is rebuilt from the flow's current value, so filteredState receives the
            // list as it was before filtering.
            val titled = Pair(oldTitle, oldChannels)
            model.filteredState.tryEmit(titled)
            fragment.resetPlayback()
            fragment.selectedCategory = category
            val list = mutableListOf<ChannelData>()
            // For example, category id 5 keeps a channel whose categories are [2, 5]. The !!
            // throws if the activity has no channel flow.
            for (channel in mainActivity.channelsFlow!!.value) {
                if (channel.categories.contains(category.id.toLong())) {
                    list.add(channel)
                }
            }
            fragment.getPlayerViewModel()
                .updateChannels(category.name ?: fragment.getPlayerViewModel().categories.value.firstOrNull()?.name ?: "", list)
            fragment.mainActivity.showChannels(category.name ?: "", list)
            fragment.mainActivity.updateCategory(category, position, list, fragment)
            fragment.selectedPosition = position
            // selectedCategory is this category; a null category name gives an empty title.
            fragment.mainActivity.categoryTitle = fragment.selectedCategory!!.name ?: ""

            if (!category.name.isNullOrEmpty()) {
                fragment.getPref().edit().putString("categoryName", category.name).apply()
            }
        }
    }
}
