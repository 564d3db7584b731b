/*
 * Stores the account fields from the login response, then waits for the renewal flow filled by
 * renewTokenTask to leave Loading. On success it stores the renewed data as JSON, requests
 * channels for the new token and starts collecting them with ChannelListCollector, which finishes
 * the login. On error or null it restores the login button and shows the incorrect-credentials
 * snackbar.
 */
package app.auth2

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.di.CollectChannelsCoroutine
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.presentation.auth.AuthResponseDTO
import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity
import br.cdn.tv.br.stbnative.presentation.auth.renew.AuthRenewResponseDTO
import br.cdn.tv.br.stbnative.utils.ResultState
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Saves the auth response to prefs, then acts once on the outcome of the token renewal started
 * before it.
 */
internal suspend fun saveAuthTask(dto: AuthResponseDTO, activity: LoginActivity){
    // The same editor is reused in the success branch to add userData after these fields.
    val editor = activity.pref.edit()
    with(editor){
        putString("rtoken", dto.rtoken)
        putString("userName", dto.name)
        putString("email", dto.email)
        // The validation flag is stored in its string form, e.g. "true", not as a boolean.
        putString("validated_email", dto.validatedEmail.toString())
        putString("email", dto.email)
        apply()
    }
    Log.i(activity.TAG, dto.toString())
    val renewal = activity.loginViewModel.renewal
    // Waits for the renewal to end; a later change is not handled by this call.
    when (renewal.first { it != ResultState.Loading }) {
        is ResultState.Error -> {
            activity.binding.progressBar.visibility = View.GONE
            activity.binding.loginButton.visibility = View.VISIBLE
            LoginActivity.showTopSnackbar(activity, activity.binding.root, activity.getString(R.string.email_or_password_incorrect))
        }
        ResultState.Loading -> activity.binding.progressBar.visibility = View.VISIBLE
        is ResultState.Success -> {
            val renewed = renewal.value as ResultState.Success<AuthRenewResponseDTO>
            // The renewed response is serialised as JSON and stored under userData.
            val gson: Gson = GsonBuilder().create()
            val prefsUserData = gson.toJson(
                renewed.data,
                AuthRenewResponseDTO::class.java
            )
            editor.putString("userData", prefsUserData)
            editor.apply()
            // Throws if the renewed response carries no token.
            val token = renewed.data.token!!
            // Suspends until the channels for the renewed token have been requested
            CollectChannelsCoroutine(activity.channelViewModel.value, token).invoke()
            // Collection runs in the activity's lifecycle scope without blocking, so the progress
            // bar is hidden and the welcome snackbar shown before the channels are handled.
            activity.lifecycleScope.launch {
                activity.channelViewModel.value.channelsFlow.collect(ChannelListCollector(activity, token))
            }
            activity.binding.progressBar.visibility = View.GONE
            LoginActivity.showTopSnackbar(activity,
                activity.binding.root,
                activity.getString(R.string.welcome_back)
            )
        }
        // A null result is handled like an error.
        null -> {
            activity.binding.progressBar.visibility = View.GONE
            activity.binding.loginButton.visibility = View.VISIBLE
            LoginActivity.showTopSnackbar(activity,
                activity.binding.root,
                activity.getString(R.string.email_or_password_incorrect)
            )
        }
    }
}
