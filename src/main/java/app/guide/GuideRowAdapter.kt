/*
 * Binds each lineup channel to one guide row: its number and name, the title of the programme on
 * air, its logo and a nested programme list fed from the schedules map. That map is the
 * presenter's own, so a row stays empty until its schedules arrive and the presenter calls
 * notifyItemChanged for that row.
 */
package app.guide

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ClickDispatcher
import app.listeners.GuidePresenter
import app.menu.DeferredAction
import app.model.Channel
import app.model.Schedule
import br.cdn.tv.br.stbnative.R
import coil.load

/**
 * One guide row per channel: the channel cell (click: ClickDispatcher mode 1) and its programmes
 * (click: mode 0), as far as they are loaded.
 */
class GuideRowAdapter(
    private val presenter: GuidePresenter,
    private val channels: List<Channel>,
    private val schedules: Map<Int, List<Schedule>>
) : RecyclerView.Adapter<ProgramGuideRowHolder>() {

    override fun getItemCount(): Int = channels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramGuideRowHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.guide_row, parent, false)
        return ProgramGuideRowHolder(view, true)
    }

    override fun onBindViewHolder(holder: ProgramGuideRowHolder, position: Int) {
        val channel = channels[position]
        // A channel whose schedule has not loaded yet gets an empty programme row and an empty
        // on-air title.
        val rows = schedules[channel.data.id] ?: emptyList()
        holder.titleView.text = "${channel.data.number} - ${channel.data.name}"
        holder.descriptionView.text = rows.firstOrNull { it.onAir }?.program?.title ?: ""
        holder.channelLogo.load(channel.logoUrl) {
            placeholder(R.drawable.ic_channel)
            error(R.drawable.ic_channel)
        }
        holder.rowContainer.setOnClickListener(ClickDispatcher(1, presenter, channel))
        holder.gridView.programs.adapter = ScheduleAdapter(presenter, rows)
        holder.itemView.post(DeferredAction(holder, 4))
    }
}
