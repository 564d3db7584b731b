package app.di

import android.view.View
import br.cdn.tv.br.stbnative.presentation.VodActivity

/**
 * Mode 2 shows the VOD screen's loading indicator (a catalogue load starts); mode 0 hides it
 * (the load ended, well or not).
 */
class UiActionRunnable(private val activity: VodActivity, private val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            2 -> activity.loading.visibility = View.VISIBLE
            0 -> activity.loading.visibility = View.GONE
        }
    }
}
