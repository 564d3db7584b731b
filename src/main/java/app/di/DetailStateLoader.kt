package app.di

import androidx.constraintlayout.motion.widget.a_2
import br.cdn.tv.br.stbnative.presentation.DetailActivity
import kotlin.jvm.internal.F_2

class DetailStateLoader(
    val activity: DetailActivity,
    val flagRef: F_2
) {
    suspend fun load() {
        // This cast throws unless loadState returns a Boolean.
        activity.stateLoaded = DetailActivity.loadState(activity) as Boolean
        if (activity.stateLoaded) {
            // When the state is loaded, the UI-thread runnable below never runs.
            DetailActivity.showLoadedState(activity)
            return
        }
        activity.runOnUiThread(a_2(17, activity, flagRef))
    }
}
