/*
 * Loads the detail screen's state in a coroutine and stores the result on the activity. It then
 * either shows the loaded state or posts DetailLoadFailed to the UI thread.
 */
package app.di

import br.cdn.tv.br.stbnative.presentation.DetailActivity
import kotlin.jvm.internal.Ref

class DetailStateLoader(
    val activity: DetailActivity,
    val flagRef: Ref.BooleanRef
) {
    suspend fun load() {
        activity.stateLoaded = DetailActivity.loadState(activity) as Boolean
        if (activity.stateLoaded) {
            DetailActivity.showLoadedState(activity)
            return
        }
        activity.runOnUiThread(DetailLoadFailed(activity, flagRef))
    }
}
