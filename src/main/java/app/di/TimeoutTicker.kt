package app.di

import br.cdn.tv.br.stbnative.presentation.VodActivity

// Mode 0 refreshes the countdown label; any other mode ticks the countdown
// and reopens the page once it runs out.
internal class TimeoutTicker(
    private val owner: VodPageFragment,
    private val mode: Int
) : Runnable {

    /**
     * Mode 0 only redraws the label; the countdown value itself changes only in the other branch.
     */
    override fun run() {
        when (mode) {
            0 -> {
                owner.countText.text = "${owner.countdown}s"
            }

            else -> {
                // Each tick takes one second off. At zero or below a fresh VodPageFragment
                // replaces the page; otherwise startCountdown schedules the next tick.
                owner.countdown--
                if (owner.countdown <= 0) {
                    val activity = owner.activity as VodActivity
                    activity.showFragment(
                        VodPageFragment()
                    )
                } else {
                    owner.startCountdown()
                }
            }
        }
    }
}
