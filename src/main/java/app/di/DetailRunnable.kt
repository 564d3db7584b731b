/*
 * Runnable posted by the detail screen, whose what value picks the job: 0 counts the timeout down
 * and either fires it or reschedules itself, 1 shows the loading state and hides the buttons, and
 * any other value restores them. Cases other than 0 change views, so it must run on the main
 * thread.
 */
package app.di

import android.view.View
import br.cdn.tv.br.stbnative.presentation.DetailActivity

class DetailRunnable(val activity: DetailActivity, val what: Int) : Runnable {

    override fun run() {
        when(what) {
            0 -> { // 0: contagem regressiva do timeout
                // With timeoutCounter at 3, the first two runs reschedule and the third reaches 0
                // and calls onTimeout.
                --activity.timeoutCounter
                if (activity.timeoutCounter <= 0) activity.onTimeout() else activity.scheduleTimeout()
            }

            1 -> { // 1: mostra o carregamento e esconde os botões
                activity.loading.visibility = View.VISIBLE
                activity.returnButton.visibility = View.GONE
                activity.playButton.visibility = View.GONE
                activity.spinner.visibility = View.GONE
            }

            else -> { // else: esconde o carregamento e mostra os botões
                activity.loading.visibility = View.GONE
                activity.returnButton.visibility = View.VISIBLE
                activity.playButton.visibility = View.VISIBLE
                activity.spinner.visibility = if (activity.seasons.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }
}
