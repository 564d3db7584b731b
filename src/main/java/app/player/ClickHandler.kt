/*
 * Routes clicks for many screens through one listener: the constructor's action code picks a
 * branch, and that branch casts target to the type it expects, so a code paired with the wrong
 * target throws ClassCastException on click. The branches cover playback start-over, clearing or
 * unmasking input fields, profile and login navigation, provider selection and logout. Every
 * action value not listed falls into the final branch and is treated as a logout from a
 * SessionFragment.
 */
package app.player

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.auth2.AuthService
import app.delegate.InputDelegate
import app.delegate.PasswordDelegate
import app.delegate.SearchDelegate
import app.player2.LogoutJob
import app.player2.SessionFragment
import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity
import br.cdn.tv.br.stbnative.presentation.auth.searchProviders.SearchProvidersActivity
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity
import br.cdn.tv.br.stbnative.presentation.profile.ProfileActivity
import br.cdn.tv.br.stbnative.presentation.profile.ProfileFragment
import br.cdn.tv.br.stbnative.presentation.profile.restrictAccess.AdultPasswordFragment
import com.google.android.material.datepicker.q_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClickHandler(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val activity = target as PlaybackActivity
                // The start-over progress is hidden and its countdown cancelled before restarting,
                // so the countdown cannot fire again on content that has already started over.
                activity.progressStartOver().visibility = View.GONE
                activity.countdownTimer?.cancel()
                activity.startOver()
                activity.handlePlaybackState()
            }
            1 -> {
                val delegate = target as SearchDelegate
                // Nothing happens when the delegate has no edit text; after clearing, the icon
                // state is refreshed to match the empty field.
                delegate.editText?.let { input ->
                    input.text?.clear()
                    delegate.refreshIconState()
                }
            }
            2 -> {
                (target as InputDelegate).onIconClicked()
            }
            3 -> {
                val delegate = target as PasswordDelegate
                delegate.editText?.let { input ->
                    val cursor = input.selectionEnd
                    val method = input.transformationMethod
                    if (method is PasswordTransformationMethod) {
                        input.transformationMethod = null
                    } else {
                        input.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                    }
                    if (cursor >= 0) {
                        input.setSelection(cursor)
                    }
                    delegate.refreshIconState()
                }
            }
            5 -> ProfileActivity.onClick(target as ProfileActivity, view)
            6 -> ProfileFragment.onLogoutClick(target as ProfileFragment, view)
            7 -> AdultPasswordFragment.onClick(target as AdultPasswordFragment, view)
            8 -> {
                (target as q_2).e()
            }
            9 -> {
                val activity = target as LoginActivity
                activity.activityLauncher.launch(
                    Intent(activity, SearchProvidersActivity::class.java)
                )
            }
            10 -> {
                val activity = target as SearchProvidersActivity
                val handler = Handler(Looper.getMainLooper())
                val name = activity.binding.searchInput.text.toString().lowercase()
                // Only names longer than 8 characters are accepted; for example "abc" is ignored
                // and the screen stays open. An accepted name updates the base URL both in memory
                // and in preferences.
                if (name.length > 8) {
                    activity.baseUrlManager.updateBaseUrl("https://$name")
                    activity.pref.edit().putString("baseUrl", "https://$name").apply()
                    // The result (code 607 with the provider extra) and finish are posted 800 ms
                    // later on the main looper instead of running at once.
                    handler.postDelayed(
                        Runnable { activity.setResult(607, Intent().putExtra("provider", name)); activity.finish() },
                        800L
                    )
                }
            }
            else -> {
                val fragment = target as SessionFragment
                // The service is built on the main thread from the fragment's context, then the
                // logout job runs on the IO dispatcher in the fragment's lifecycle scope, so it is
                // cancelled if that scope ends.
                val service = AuthService(fragment.requireContext(), fragment.preferences)
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    LogoutJob(service, fragment).run()
                }
            }
        }
    }
}
