/*
 * Turns emissions from two flows into LoginActivity UI changes. In mode 0 each value is cast to
 * ViewState and toggles the progress bar, login button, error text and focus. In any other mode
 * each value is cast to LoginEvent, either saving the session or re-enabling the form with a
 * snackbar. A collector must be paired with the flow matching its action, since a mismatched value
 * fails the cast with ClassCastException. emit changes views directly, so it has to run on the
 * main thread.
 */
package app.auth2

import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.lifecycle.lifecycleScope

import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.presentation.auth.AuthResponseDTO
import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity
import br.cdn.tv.br.stbnative.presentation.auth.LoginEvent
import br.cdn.tv.br.stbnative.presentation.util.ViewState

import app.menu.DeferredAction
import presentation.state.DataState
import presentation.state.ErrorState
import presentation.state.LoadingState

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

class LoginStateCollector(
    val activity: LoginActivity,
    val action: Int // 0 = providers view state, otherwise login events
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (action) {
            0 -> { // Search Providers State
                // A value that is not a ViewState throws ClassCastException here; states other
                // than the three below change nothing.
                when (val state = value as ViewState) {
                    LoadingState -> {
                        // show progress bar and hide login button while loading
                        activity.binding.apply {
                            progressBar.visibility = View.VISIBLE
                            loginButton.visibility = View.INVISIBLE
                        }

                        // run the deferred action after 3 seconds
                        Handler(Looper.getMainLooper()).postDelayed(
                            DeferredAction(activity, 22),
                            3000L
                        )
                    }
                    is ErrorState -> {
                        activity.binding.apply {
                            progressBar.visibility = View.GONE
                            // An error hides the same error text that the many-providers case
                            // shows and returns focus to the username field.
                            errorText.visibility = View.GONE

                            // focus editText and show login button
                            usernameInput.requestFocus()
                            loginButton.visibility = View.VISIBLE
                        }
                    }
                    is DataState<*> -> {
                        activity.binding.apply {
                            // hide progress bar and show login button
                            progressBar.visibility = View.GONE
                            loginButton.visibility = View.VISIBLE

                            // with fewer than two providers focus editText, otherwise show and focus the text
                            if (state.data.size < 2) {
                                errorText.visibility = View.GONE
                                usernameInput.requestFocus()
                            } else {
                                errorText.visibility =
                                    View.VISIBLE
                                errorText.requestFocus()
                            }
                        }
                    }
                }
            }
            else -> {
                // Loading only shows the progress bar; each failure branch below calls
                // enableLoginForm before showing a top snackbar, and they differ only in the
                // string resource.
                when (val event = value as LoginEvent) {
                    is LoginEvent.Loading -> { activity.binding.progressBar.visibility = View.VISIBLE }
                    is LoginEvent.Success -> {
                        // Success data other than AuthResponseDTO throws ClassCastException out of
                        // emit; the refresh token is saved synchronously before saveAuthTask is
                        // launched.
                        val data = event.data as AuthResponseDTO

                        // Save refresh token
                        activity.loginViewModel.saveRefreshToken(data.rtoken)

                        // The renewal is started before this launch; saveAuthTask runs in
                        // lifecycleScope and is cancelled if the activity is destroyed first.
                        activity.lifecycleScope.launch {
                            saveAuthTask(data, activity)
                        }
                    }
                    is LoginEvent.Error -> {

                        LoginActivity.enableLoginForm(activity)

                        LoginActivity.showTopSnackbar(activity, activity.binding.root, activity.getString(R.string.error_invalid_credentials))
                    }

                    is LoginEvent.ConnectionError -> {

                        LoginActivity.enableLoginForm(activity)

                        LoginActivity.showTopSnackbar(activity, activity.binding.root, activity.getString(R.string.connection_timeout_long))
                    }

                    is LoginEvent.ServerError -> {

                        LoginActivity.enableLoginForm(activity)

                        LoginActivity.showTopSnackbar(activity, activity.binding.root, activity.getString(R.string.server_error))
                    }

                    is LoginEvent.InvalidCredentials -> {

                        LoginActivity.enableLoginForm(activity)

                        // InvalidCredentials shows the initial-setup message, unlike Error, which
                        // shows the invalid-credentials text.
                        LoginActivity.showTopSnackbar(activity, activity.binding.root, activity.getString(R.string.unauthorized_initial_setup))
                    }

                    else -> {

                        // Any other LoginEvent gets the same server_error text as ServerError.
                        LoginActivity.enableLoginForm(activity)

                        LoginActivity.showTopSnackbar(activity, activity.binding.root, activity.getString(R.string.server_error))
                    }
                }
            }
        }
    }
}
