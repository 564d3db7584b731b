/*
 * Handles remote-control confirm keys on the detail screen, with the constructor's what value
 * choosing one of three behaviours: 0 closes the activity, 1 routes the main action through e-mail
 * confirmation, a purchase dialog or playback, and any other value plays the selected episode.
 * Each branch reads its state from the DetailActivity it was given and starts the next screen with
 * an intent. onKey always returns false, so the key event is never consumed and the view's default
 * handling still runs.
 */
package app.di

import android.app.Dialog
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.presentation.DetailActivity
import br.cdn.tv.br.stbnative.presentation.compose.confirmEmail.EmailConfirmActivity
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DetailKeyListener(val activity: DetailActivity, val what: Int) : View.OnKeyListener {

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        when(what) {
            0 -> { // 0 vai chamar finish
                // There is no action check here, so both the press and the release of a confirm
                // key call finish().
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                    activity.finish()
                    return false
                }
            }

            1 -> { // 1: confirma o e-mail, abre o diálogo de compra ou reproduz o VOD
                // Acts on key release only; event must be non-null, since the !! throws otherwise.
                if (event!!.action == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                    val defaultSharedPreferences = activity.sharedPreferences
                    val emailValidated = defaultSharedPreferences.getString("validated_email", "")
                    // Only the stored string "false" sends the user to confirm the e-mail; a
                    // missing key reads as "" and falls through to the checks below. selling must
                    // be non-null or the !! throws.
                    if (emailValidated == "false" && activity.vodData.selling!!) {
                        val confirmEmailIntent = Intent(activity, EmailConfirmActivity::class.java)
                        activity.startActivity(confirmEmailIntent)
                        return false
                    }
                    if (activity.vodData.selling!! && !activity.purchased) {
                        activity.dialog = Dialog(activity)
                        activity.dialog.setContentView(R.layout.dialog_buy_vod)
                        activity.dialog.show()
                        // The dialog is already showing while purchase data loads on the IO
                        // dispatcher; once the flag is set, later presses skip a second load.
                        if (!activity.purchaseDataLoaded) {
                            activity.lifecycleScope.launch(Dispatchers.IO) { activity.loadPurchaseData() }
                        }
                        activity.dialog.setOnKeyListener(DialogKeyListener(activity))
                    } else {
                        val playbackIntent = Intent(activity, PlaybackActivity::class.java)
                        playbackIntent.putExtra("vodName", activity.vodData.name)
                        playbackIntent.putExtra("title", activity.vodTitle)
                        // The resume position is sent only when resumeWatching converts to true,
                        // and a null watching time is sent as 0L.
                        if (activity.resumeWatching.toBoolean()) {
                            playbackIntent.putExtra("watchingTime", activity.vodData.watching_time ?: 0L)
                        }
                        activity.startActivity(playbackIntent)
                    }
                }
            }

            else -> { // else: reproduz o episódio selecionado
                // This branch fires on key press (ACTION_DOWN), unlike branch 1, which waits for
                // the release.
                if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) && event!!.action == KeyEvent.ACTION_DOWN) {
                    val playbackIntent = Intent(activity, PlaybackActivity::class.java)
                    playbackIntent.putExtra("vodName", activity.vodSelectEpisode)
                    playbackIntent.putExtra("title", activity.vodTitle)
                    activity.startActivity(playbackIntent)
                }
            }
        }
        return false
    }
}
