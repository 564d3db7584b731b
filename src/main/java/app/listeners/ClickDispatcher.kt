package app.listeners

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import app.auth2.observeLoginStateOnMainTask
import app.cache.ScheduleCache
import app.databinding.LoginBinding
import app.model.Channel
import app.model.Schedule
import app.player2.PlayerFragment
import app.ui.providers.ProviderAdapter
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.remote.responses.Provider
import br.cdn.tv.br.stbnative.presentation.auth.AuthDTO
import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity
import br.cdn.tv.br.stbnative.presentation.auth.searchProviders.SearchProvidersActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.image.sha1Hex
import java.io.UnsupportedEncodingException
import java.security.NoSuchAlgorithmException

/**
 * Routes a click to one action chosen by mode, and each branch casts first and second to the types
 * it expects, so a mismatched pair throws ClassCastException on click.
 */
class ClickDispatcher(
    val mode: Int,
    val first: Any?,
    val second: Any?
) : View.OnClickListener {

    /**
     * The Int argument is ignored, and this constructor always builds a provider-selection
     * listener in mode 4.
     */
    constructor(adapter: ProviderAdapter, unused: Int, provider: Provider) : this(4, adapter, provider)

    override fun onClick(view: View?) {
        // Modes 0, 1, 3 and 4 have their own branches, and every other value, including 2, falls
        // to the password check in else.
        when (mode) {
            0 -> {
                val holder = first as GuideHolder
                val schedule = second as Schedule
                // The selection is written to the shared cache before the holder's handler is
                // called.
                ScheduleCache.selectedSchedule = schedule
                (holder as GuideClickHandler).onScheduleClick(schedule)
            }

            1 -> (first as GuideHolder as GuideClickHandler).onChannelClick(second as Channel)

            3 -> {
                val binding = first as LoginBinding
                val activity = second as LoginActivity

                with(binding) {
                    // The button is hidden and the fields are disabled so the form cannot be
                    // edited or sent again while the request runs.
                    loginButton.visibility = View.INVISIBLE
                    helpText.isEnabled = false
                    usernameInput.isEnabled = false
                    passwordInput.isEnabled = false
                    activity.hideKeyboard()

                    progressBar.visibility = View.VISIBLE
                    // The observer is launched on the IO dispatcher without blocking, so authTask
                    // below is requested at once rather than after observation begins.
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        observeLoginStateOnMainTask(activity = activity)
                    }
                    activity.loginViewModel.authTask(
                        AuthDTO(
                            activity.binding.usernameInput.text.toString(),
                            activity.binding.passwordInput.text.toString()
                        )
                    )
                }
            }

            4 -> {
                val adapter = first as ProviderAdapter
                val provider = second as Provider
                val activity = adapter.activity
                // If no activity is attached, the click does nothing.
                if (activity != null) {
                    // For name "Alpha" and edge "host.tld" this gives "Alpha - host.tld";
                    // lastIndexOf(" - ") is 5, so substring(8) yields "host.tld".
                    val providerString = provider.name + " - " + provider.edge
                    // The host follows the last " - " separator, so a dash in the name is kept out
                    val baseUrl = providerString.substring(providerString.lastIndexOf(" - ") + 3)
                    val editor = (activity as SearchProvidersActivity).pref.edit()
                    editor.putString("baseUrl", "https://$baseUrl")
                    editor.apply()
                    val intent = Intent()
                    intent.putExtra("provider", providerString)
                    // The full "name - edge" string goes back to the caller with result code 607,
                    // and the picker closes.
                    activity.setResult(607, intent)
                    activity.finish()
                }
            }

            else -> {
                val password = first as EditText
                val fragment = second as PlayerFragment
                try {
                    // The typed text is hashed with sha1Hex and compared as a string with the
                    // stored hash, and an empty field is hashed like any other input.
                    if (password.text.toString().sha1Hex() == fragment.passwordHash) {
                        // On a match the loading state is signalled, the lock state is cleared,
                        // the player is restarted, the dialog is closed, and then the channel at
                        // the selected index plays.
                        fragment.viewModel.loadingState.tryEmit(true)
                        fragment.clearPasswordState()
                        fragment.overlayState = "hide"
                        fragment.exoPlayer.prepare()
                        fragment.exoPlayer.playWhenReady = true
                        fragment.passwordDialog?.dismiss()
                        fragment.playChannel(fragment.viewModel.getChannelAt(fragment.viewModel.selectedIndex))
                    } else {
                        // On a mismatch the field is cleared and refocused and the message
                        // changes, while the dialog stays open for another try.
                        password.setText("")
                        password.requestFocus()
                        (fragment.passwordDialog as AlertDialog?)?.setMessage(
                            fragment.getString(R.string.incorrect_password)
                        )
                    }
                } catch (e: NoSuchAlgorithmException) {
                    // Hashing failures are only printed, and the dialog and player stay as they
                    // were.
                    e.printStackTrace()
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
