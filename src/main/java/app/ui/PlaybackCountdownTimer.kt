package app.ui

import android.os.CountDownTimer
import android.view.View
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity

/**
 * The 10 s countdown of the player's end-of-title prompt: fills its progress ring, then hides the
 * prompt and plays the next episode, if there is one.
 */
class PlaybackCountdownTimer(private val activity: PlaybackActivity) : CountDownTimer(DURATION_MS, 100L) {

    override fun onTick(millisUntilFinished: Long) {
        activity.circularProgressIndicator.progress = ((DURATION_MS - millisUntilFinished) * 100 / DURATION_MS).toInt()
    }

    override fun onFinish() {
        activity.circularProgressIndicator.progress = 100
        activity.progressStartOver().visibility = View.GONE
        activity.viewModel().playNextEpisode()
    }

    companion object {
        const val DURATION_MS = 10_000L
    }
}
