/*
 * Collects the providers state flow with LoginStateCollector in mode 0, suspending meanwhile.
 */
package app.auth2

import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity

suspend fun collectProviders(activity: LoginActivity) {
    activity.providersViewModel.value.state.collect(LoginStateCollector(activity, 0))
}
