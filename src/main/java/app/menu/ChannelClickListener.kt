/*
 * Handles a click on a channel row, treating the MenuAdapter's decoration as the PlayerFragment.
 * If the drawer is open and no category switch is running, it starts playing the clicked channel;
 * otherwise it closes the drawer. Starting playback pauses the player, clears the EPG, shows
 * loading, and launches a channel sync in the fragment's lifecycle scope. It then reloads the view
 * model's channels from the activity, builds a fresh EPG for the channel and calls playChannel.
 * inCategorySwitch blocks re-entry meanwhile, and the clicked row is always deselected and
 * refocused at the end.
 */
package app.menu

import android.view.View
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.mapper.toChannelDTO
import br.cdn.tv.br.stbnative.presentation.MainActivity
import br.cdn.tv.br.stbnative.presentation.channel.data.ChannelData
import br.cdn.tv.br.stbnative.presentation.channel.data.Epg
import java.util.Locale
import kotlinx.coroutines.launch
import app.player2.PlayerFragment
import app.util.ActivityFinder

class ChannelClickListener(
    private val adapter: MenuAdapter,
    private val position: Int,
    private val channel: ChannelData,
    private val holder: MenuViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        val decoration = adapter.decoration
        if ((decoration) != null) {
            val fragment = decoration as PlayerFragment
            val mainActivity = fragment.mainActivity
            // While inCategorySwitch is true, a click goes to the else branch and only closes the
            // drawer.
            if (mainActivity.binding.drawerLayout.isDrawerOpen(GravityCompat.START)
                && !fragment.inCategorySwitch
            ) {

                fragment.channelSwitching = true

                fragment.pausePlayer()

                // An empty Epg clears the shown guide before the new channel loads.
                fragment.getPlayerViewModel().epgState.tryEmit(Epg(0, emptyList(), 0))


                fragment.showLoading()

                // syncChannels runs in a coroutine; the steps below do not wait for it to finish.
                fragment.lifecycleScope.launch {
                    syncChannels(fragment)
                }

                fragment.mainActivity.channelLoading = true

                // The !! throws if the activity has no channel flow.
                fragment.getPlayerViewModel().updateChannels(
                    fragment.selectedCategory?.name ?: "",
                    fragment.mainActivity.channelsFlow!!.value
                )


                fragment.inCategorySwitch = true
                // Runs only when "inProfile" is false or absent; when it is skipped,
                // inCategorySwitch stays true.
                if (!fragment.getPref().getBoolean("inProfile", false)) {
                    fragment.getPref().edit().putBoolean("inProfile", false).apply()

                    (ActivityFinder.find(fragment.context) as MainActivity?)!!.setChannelTitle(channel.name)
                    (ActivityFinder.find(fragment.context) as MainActivity?)!!.setLoadingVisible(
                        java.lang.Boolean.FALSE
                    )

                    // indexOf gives -1 if the channel is not in the view model's current list.
                    fragment.getPlayerViewModel().selectedIndex = fragment.getPlayerViewModel().channelsFlow.value.second.indexOf(channel)
                    fragment.getPlayerViewModel().epgState.tryEmit(Epg(0, emptyList(), 0))



                    val channelDTO = channel.toChannelDTO()
                    channelDTO.epg = Epg(0, emptyList(), 0)
                    // buildEpg receives the DTO whose epg was just reset to empty, and its result
                    // goes to addEpg; currentProgram is then set to 0.
                    channelDTO.addEpg(fragment.buildEpg(channelDTO))

                    channelDTO.epg?.currentProgram = 0
                    fragment.pendingTitle =
                        fragment.getString(R.string.no_information).uppercase(Locale.ROOT)
                    fragment.playChannel(true, channel)
                    fragment.inCategorySwitch = false

                }

                val name = fragment.selectedCategory?.name ?: ""
                val channels =
                    fragment.getPlayerViewModel().channelsFlow.value.second

                // channelSwitching was set at the start of this branch, but the calls since then
                // may clear it; if it is still true, the category name and list are saved as
                // pendingChannels.
                if (fragment.channelSwitching) {
                    fragment.pendingChannels = Pair(name, channels)
                }

                mainActivity.setChannelTitle(channel.name ?: "")
                if (fragment.selectedCategory?.name == null) {
                    fragment.getPref().getString("categoryName", "")
                }
                mainActivity.hideMenu()
                // Records the fragment's selected category position on the activity.
                mainActivity.lastPosition = fragment.selectedPosition
            } else {
                mainActivity.closeDrawer()
            }

        }
        // Runs after either branch, and also when decoration is null.
        holder.itemView.isSelected = false
        holder.itemView.requestFocus()
    }
}
