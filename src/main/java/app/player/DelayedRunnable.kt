/*
 * Runnable that, for action 0, launches resumeAfterDelay with the stored time on the
 * PlaybackActivity's lifecycle scope using the IO dispatcher; other action values do nothing.
 */
package app.player

import androidx.lifecycle.lifecycleScope
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DelayedRunnable(
    private val target: Any,
    private val time: Long,
    private val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                val activity = target as PlaybackActivity
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    resumeAfterDelay(activity, time)
                }
            }
        }
    }
}
