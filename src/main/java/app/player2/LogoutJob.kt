/*
 * Logs out through AuthService with the fragment's refresh and access tokens. Only on success does
 * it delete the stored channels and then run LogoutAction on the main thread; a failure is only
 * logged.
 */
package app.player2

import android.util.Log
import app.auth2.AuthService
import br.cdn.tv.br.stbnative.utils.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogoutJob(
    private val authService: AuthService,
    private val fragment: SessionFragment
) {
    suspend fun run() {
        val response = authService.logout(
            fragment.refreshToken.toString(),
            fragment.accessToken.toString(),
        )
        when (response.status) {
            Status.SUCCESS -> {
                fragment.channelsRepository.deleteAll()
            }

            else -> {
                Log.i("PlayerFragment", "${response.message}")
                return
            }
        }
        withContext(Dispatchers.Main) {
            LogoutAction(fragment).run()
        }
    }
}
