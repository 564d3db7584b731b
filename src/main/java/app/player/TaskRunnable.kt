/*
 * Runnable that picks a job by action code and casts target to match. Codes 0, 1 and 6 are
 * periodic: each run does its work and re-posts this same instance (every second while playing, at
 * the guide refresh interval, every 5 seconds), so the loop lasts until its owner removes it or,
 * for 0, playback stops. Code 4 runs a wrapped task at background priority, and 5 drains a
 * reference queue until interrupted.
 */
package app.player

import android.os.Process
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.cache.ReferenceCleaner
import app.cache.ResourceReference
import app.di.refreshDetail
import app.listeners.GuidePresenter
import app.ui.PlaybackCountdownTimer
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.presentation.DetailActivity
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity
import br.com.cdntv.presentation.item.ProgramGuideItemView
import java.lang.ref.ReferenceQueue
import kotlinx.coroutines.launch

class TaskRunnable(
    private val target: Any,
    private val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                val activity = target as PlaybackActivity
                val durationMs = activity.player().duration
                // liveEdge is 5 s before the end; with a 60000 ms duration it is 55000 ms.
                val liveEdge = durationMs - 5000L
                val now = activity.player().currentPosition

                // In the first 3 s of playback any running start-over countdown is cancelled and
                // its progress hidden.
                if (now < 3000L) {
                    activity.countdownTimer?.cancel()
                    activity.progressStartOver().visibility = View.GONE
                }

                if (!activity.nextEpisodeRequested) {
                    val diff = liveEdge - now
                    // The prompt opens when 9000 to 10500 ms remain before liveEdge, that is 14 to
                    // 15.5 s before the end: with liveEdge 55000 and now 45000, diff is 10000 and
                    // it fires. The window is wider than the one-second tick, and
                    // nextEpisodeRequested stops a second firing.
                    if (diff <= 10500L && now > 0L && diff >= 9000L &&
                        activity.progressStartOver().visibility != View.VISIBLE) {

                        activity.nextEpisodeRequested = true
                        activity.viewModel().fetchNextEpisode(
                            activity.accountEmail,
                            activity.currentVodName,
                            activity.token
                        )

                        // The flag is read right after the fetch call, so the text changes only if
                        // it is already true at that moment.
                        if (activity.viewModel().hasNextEpisode.value == true) {
                            activity.tvCountdown.text = activity.getString(R.string.new_episode_coming_up)
                        }

                        activity.progressStartOver().visibility = View.VISIBLE
                        activity.progressStartOver().requestFocus()
                        val countdown = PlaybackCountdownTimer(activity)
                        activity.countdownTimer = countdown
                        countdown.start()
                    }
                }

                // Re-posting only while playing means a pause ends this loop.
                if (activity.player().isPlaying) {
                    activity.playerView.postDelayed(this, 1000L)
                }

                // liveEdge + 5000 equals the duration, so this runs once the position reaches the
                // end: progress is shown full and playback starts over.
                if (now >= liveEdge + 5000L) {
                    activity.circularProgressIndicator.setProgress(100)
                    activity.progressStartOver().visibility = View.GONE
                    activity.startOver()
                    activity.handlePlaybackState()
                }
            }
            1 -> {
                val presenter = target as GuidePresenter
                val time = System.currentTimeMillis()
                presenter.updateCurrentTime(time)
                if (presenter.timelineVisible) {
                    for (i in 0 until presenter.programGuideGrid().childCount) {
                        val proFrame = presenter.programGuideGrid().getChildAt(i)
                        if (proFrame != null) {
                            val programContainer = proFrame.findViewById<RecyclerView>(R.id.program_container)
                            if (programContainer != null) {
                                for (j in 0 until programContainer.childCount) {
                                    val child = programContainer.getChildAt(j)
                                    if (child is ProgramGuideItemView) {
                                        val programView = child
                                        val progSchedule = programView.schedule
                                        if (progSchedule != null) {
                                            // passedTime is taken before refresh(); programs whose
                                            // end time has passed are deactivated, all others
                                            // activated.
                                            val passedTime = time > progSchedule.endTime
                                            progSchedule.refresh()
                                            if (passedTime) {
                                                programView.setActivated(false)
                                            } else {
                                                programView.setActivated(true)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Re-posted unconditionally, so the current time keeps updating even while the
                // timeline is hidden.
                presenter.progressUpdateHandler.postDelayed(this, GuidePresenter.PROGRESS_REFRESH_INTERVAL)
            }
            4 -> {
                // The priority applies to the thread executing run(), so the wrapped task runs at
                // it too.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                val task = target as Runnable
                task.run()
            }
            5 -> {
                val cleaner = target as ReferenceCleaner
                // Blocks on the queue and releases every reference that gets enqueued.
                while (true) {
                    // The loops end only when the thread is interrupted, so this thread serves only
                    // this queue; every enqueued object must be a ResourceReference.
                    try {
                        while (true) {
                            cleaner.cleanUpReference(
                                (cleaner.referenceQueue as ReferenceQueue<*>).remove() as ResourceReference
                            )
                        }
                    } catch (e: InterruptedException) {
                        // The interrupt flag is restored before returning so the thread's owner
                        // can still see the interruption.
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }
            6 -> {
                val activity = target as DetailActivity
                // refreshDetail runs in a lifecycle-bound coroutine, while the next refresh is
                // posted 5 s later whether or not it has finished.
                activity.lifecycleScope.launch {
                    refreshDetail(activity)
                }
                activity.refreshHandler.postDelayed(this, 5000L)
            }
        }
    }

}
