/*
 * Lays out one channel's programmes as a horizontal strip of ProgramGuideItemView cells whose
 * width grows with each programme's length. Each bind recomputes the on-air flag before the cell
 * gets its schedule, and clicks go to the presenter through ClickDispatcher.
 */
package app.guide

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ClickDispatcher
import app.listeners.GuidePresenter
import app.model.Schedule
import br.com.cdntv.presentation.item.ProgramGuideItemView

/**
 * The programmes of one row, each as wide as its duration (PIXELS_PER_MINUTE, at least
 * MIN_WIDTH).
 */
class ScheduleAdapter(
    private val presenter: GuidePresenter,
    private val schedules: List<Schedule>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = schedules.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ProgramGuideItemView(parent.context)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val schedule = schedules[position]
        schedule.refresh()
        val view = holder.itemView as ProgramGuideItemView
        // Whole minutes, truncated: a 30-minute programme gives 30 × 6 = 180 px, while a 15-minute
        // one gives 90 px and is raised to the 120 px minimum.
        val minutes = ((schedule.endTime - schedule.startTime) / 60_000L).toInt()
        view.layoutParams = RecyclerView.LayoutParams(
            maxOf(MIN_WIDTH, minutes * PIXELS_PER_MINUTE),
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply { marginEnd = 4 }
        view.schedule = schedule
        view.setOnClickListener(ClickDispatcher(0, presenter, schedule))
    }

    companion object {
        const val PIXELS_PER_MINUTE = 6
        const val MIN_WIDTH = 120
    }
}
