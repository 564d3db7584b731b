/*
 * Builds the programme guide from the activity's lineup: channels become Channel rows with logo
 * addresses, a GuideRowAdapter shows them, and loadSchedules fetches each channel's guide in turn,
 * storing the parsed programmes in the shared schedules map and refreshing just that row. A focus
 * catcher holds the focus until the rows exist, and onFocusReturned then moves it to the playing
 * channel's row. The progress task runs on the main-thread handler only between onResume and
 * onPause. Clicks either tune a channel through MainActivity or show a programme's details.
 */
package app.listeners

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.ScheduleCache
import app.guide.GridFocusRunnable
import app.guide.GuideRowAdapter
import app.guide.ProgramGuideRowHolder
import app.menu.DeferredAction
import app.model.Channel
import app.model.Schedule
import app.player.TaskRunnable
import app.player2.BaseFragment
import app.player2.PlayerFragment
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.presentation.ChannelViewModel
import br.cdn.tv.br.stbnative.presentation.MainActivity
import br.cdn.tv.br.stbnative.presentation.channel.epg.EpgViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The programme guide of the main screen: one row per channel of the lineup with its programmes
 * from an hour ago to GUIDE_HOURS ahead (GET /channels/{id}/guide). A channel or an on-air
 * programme tunes that channel; another programme shows its details.
 */
class GuidePresenter : BaseFragment(), GuideHolder, GuideClickHandler {

    private lateinit var epgViewModel: EpgViewModel
    private val channelViewModel: ChannelViewModel by activityViewModels()

    val progressUpdateHandler = Handler(Looper.getMainLooper())
    /**
     * Posted in onResume and removed in onPause, so it is queued only while the fragment is
     * resumed.
     */
    private val progressTask = TaskRunnable(this, 1)
    var timelineVisible = false
    /** The view to focus once the rows are built; the channel on air when null. */
    var pendingFocus: View? = null

    private var channels: List<Channel> = emptyList()
    /**
     * Keyed by lineup channel id and handed by reference to GuideRowAdapter, which reads it on
     * each bind.
     */
    private val schedules = mutableMapOf<Int, List<Schedule>>()
    private lateinit var rootView: ViewGroup
    private lateinit var grid: RecyclerView
    private lateinit var timeView: TextView
    private lateinit var detailsView: TextView

    private val mainActivity: MainActivity
        get() = requireActivity() as MainActivity

    fun rootLayout(): View = rootView

    fun programGuideGrid(): RecyclerView = grid

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_guide, container, false)
        rootView = view.findViewById(R.id.guide_root)
        grid = view.findViewById(R.id.guide_grid)
        timeView = view.findViewById(R.id.guide_time)
        detailsView = view.findViewById(R.id.guide_details)
        grid.layoutManager = LinearLayoutManager(requireContext())
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        epgViewModel = ViewModelProvider(this)[EpgViewModel::class.java]
        // The focus catcher holds the focus until the rows exist.
        rootView.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        view.findViewById<View>(R.id.programguide_focus_catcher).apply {
            visibility = View.VISIBLE
            requestFocus()
        }
        val imageBase = mainActivity.imageBaseUrl()
        // A missing lineup gives an empty guide instead of failing; each logo address is the image
        // base plus the channel's logo with a fixed suffix.
        channels = (mainActivity.channelsFlow?.value ?: emptyList()).map { Channel(it, imageBase + it.logo + "_50_50") }
        grid.adapter = GuideRowAdapter(this, channels, schedules)
        grid.post(DeferredAction(this, 3))
        loadSchedules()
    }

    override fun onResume() {
        super.onResume()
        timelineVisible = true
        progressUpdateHandler.post(progressTask)
    }

    override fun onPause() {
        timelineVisible = false
        progressUpdateHandler.removeCallbacks(progressTask)
        super.onPause()
    }

    private fun loadSchedules() {
        val token = getPref().getString("token", "") ?: ""
        val now = System.currentTimeMillis()
        // The window starts an hour back so that a programme already on air is included; with
        // GUIDE_HOURS = 12 it ends twelve hours ahead.
        val start = PlayerFragment.formatGuideTime(now - 3_600_000L)
        val stop = PlayerFragment.formatGuideTime(now + GUIDE_HOURS * 3_600_000L)
        viewLifecycleOwner.lifecycleScope.launch {
            // The channels are fetched one after another in a single coroutine, because collect
            // suspends until a channel's flow completes before the next channel starts.
            channels.forEachIndexed { row, channel ->
                val epgId = channel.data.guide?.takeIf { it.isNotEmpty() } ?: channel.data.id.toString()
                // An empty or missing guide id falls back to the channel id as text; the empty
                // catch ends a failing fetch normally, so that row stays empty and the loop moves
                // on.
                channelViewModel.channelsRepository.getGuideChannel(epgId, token, start, stop)
                    .catch { }
                    .collect { programs ->
                        schedules[channel.data.id] = programs.mapNotNull { program ->
                            val begin = PlayerFragment.parseGuideTime(program.start) ?: return@mapNotNull null
                            val end = PlayerFragment.parseGuideTime(program.stop) ?: return@mapNotNull null
                            Schedule(channel, program, begin, end)
                        }
                        // Only this row is rebound, which hands its ScheduleAdapter the newly
                        // stored list.
                        grid.adapter?.notifyItemChanged(row)
                    }
            }
        }
    }

    private fun getPref() = sharedPreferences

    fun updateCurrentTime(time: Long) {
        // Weekday, day/month and 24-hour time in the device locale.
        timeView.text = CLOCK.format(Date(time))
    }

    override fun onScheduleClick(schedule: Schedule) {
        // A selection held in ScheduleCache takes precedence over the clicked schedule.
        val selected = ScheduleCache.selectedSchedule ?: schedule
        if (selected.onAir) {
            mainActivity.playFromGuide(selected.channel.data)
            return
        }
        val program = selected.program
        // Title, non-empty subtitle and description joined by " - ", skipping nulls; for example,
        // title News, empty subtitle and description Headlines give "News - Headlines".
        detailsView.text = listOfNotNull(program.title, program.subtitle.takeIf { it.isNotEmpty() }, program.desc)
            .joinToString(" - ")
    }

    override fun onChannelClick(channel: Channel) {
        mainActivity.playFromGuide(channel.data)
    }

    companion object {
        const val TAG = "GuidePresenter"
        const val PROGRESS_REFRESH_INTERVAL = 10_000L
        const val GUIDE_HOURS = 12L

        private val CLOCK = SimpleDateFormat("EEE dd/MM HH:mm", Locale.getDefault())

        /**
         * After the focus catcher let go: the row of the channel on air (or the first) takes the
         * focus.
         */
        @JvmStatic
        fun onFocusReturned(presenter: GuidePresenter) {
            // Lets the rows take the focus again now that the catcher has released it.
            presenter.rootView.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            val current = presenter.mainActivity.playingChannel()
            // No playing channel, or one missing from the lineup, gives -1, which is raised to row
            // 0.
            val row = presenter.channels.indexOfFirst { it.data.id == current?.id }.coerceAtLeast(0)
            val grid = presenter.programGuideGrid()
            grid.scrollToPosition(row)
            // Posted so that the scroll has laid out the row before its holder is looked up; a row
            // that is still not laid out gives null, and the grid takes the focus itself.
            grid.post {
                val holder = grid.findViewHolderForAdapterPosition(row) as ProgramGuideRowHolder?
                if (holder != null) {
                    holder.gridView.post(GridFocusRunnable(holder.gridView, 0))
                } else {
                    grid.requestFocus()
                }
            }
        }
    }
}
