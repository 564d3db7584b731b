/*
 * Collects the view model's login events on the main thread, passing each to LoginStateCollector.
 */
package app.auth2

import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun observeLoginStateOnMainTask(activity: LoginActivity){
    withContext(Dispatchers.Main) {
        activity.loginViewModel.loginEvents.collect(LoginStateCollector(activity, 1))
    }
}
