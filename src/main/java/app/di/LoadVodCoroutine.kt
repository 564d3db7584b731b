/*
 * Loads the VOD list and switches the fragment between its content view and its error view. On
 * success it stores the items and shows categories on the main thread. On error it shows the error
 * view, then starts a retry countdown whose length comes from the activity. Any other status
 * returns without changes.
 */
package app.di

import br.cdn.tv.br.stbnative.data.repository.VodService
import br.cdn.tv.br.stbnative.presentation.VodActivity
import br.cdn.tv.br.stbnative.utils.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadVodCoroutine(
    private val service: VodService,
    private val activity: VodActivity,
    private val fragment: VodPageFragment
) {

    suspend fun invoke() {
        val resource = service.all()
        when (resource.status) {
            Status.SUCCESS -> {
                activity.runOnUiThread(
                    UiActionRunnable(
                        activity,
                        0
                    )
                )
                // A successful resource must carry non-null data.
                fragment.items = resource.data!!
                // The view changes run on the main dispatcher because they touch views.
                withContext(Dispatchers.Main) {
                    ShowCategoriesCoroutine(
                        fragment,
                        resource
                    ).invoke()
                }
                return
            }

            Status.ERROR -> {
                activity.runOnUiThread(
                    UiActionRunnable(
                        activity,
                        0
                    )
                )
                withContext(Dispatchers.Main) {
                    ShowErrorCoroutine(fragment).invoke()
                }
            }

            else -> return
        }
        // Only a failed load schedules a retry; the wait doubles after the first retry.
        activity.retryCount++
        if (activity.retryCount > 1) {
            // With a starting timeout of 10, failures wait 10, 20 and then 40 seconds, and the
            // doubled value stays on the activity.
            activity.timeoutSeconds *= 2
        }
        fragment.countdown = activity.timeoutSeconds
        // The countdown starts from the activity's current timeout.
        fragment.startCountdown()
    }
}
