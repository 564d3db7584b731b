/*
 * Exercises the main screen's live player against HLS streams served by StandIn, for a session
 * seeded by SignedIn.user. Each test launches MainActivity with ActivityScenario, drives it with
 * D-pad keys through SignedIn.press, and waits with runUntil while the app's background work
 * answers. The tests check both the player's ExoPlayer state and the requests the server logged:
 * playlists and segments, channel checks, and token renewals. ExitTrap turns a System.exit inside
 * one block into a returned status, so the double-back test can observe the process ending without
 * the JVM stopping.
 */
package br.cdn.tv.br.stbnative.presentation.live

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.test.core.app.ActivityScenario
import app.auth2.AuthService
import app.player2.ChannelService
import app.player2.PlayerFragment
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.presentation.MainActivity
import br.cdn.tv.br.stbnative.presentation.auth.renew.AuthRenewResponseDTO
import br.cdn.tv.br.stbnative.presentation.live.SignedIn.get
import br.cdn.tv.br.stbnative.presentation.live.SignedIn.press
import br.cdn.tv.br.stbnative.presentation.live.SignedIn.requests
import br.cdn.tv.br.stbnative.presentation.live.SignedIn.runUntil
import br.cdn.tv.br.stbnative.utils.Status
import br.cdn.tv.br.stbnative.utils.config.Config
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assume
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** The live player of the main screen against the stand-in's HLS streams. */
@RunWith(RobolectricTestRunner::class)
class LivePlayerTest {
    /**
     * The player fragment found by its tag. The cast fails the test if the main screen has not
     * added it.
     */
    private fun player(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentByTag(MainActivity.PLAYER_TAG) as PlayerFragment

    /** Waits until the player plays the channel's audio, read from the stand-in. */
    private fun playing(activity: MainActivity, id: Int) = runUntil(30) {
        // Every condition must hold at once: the channel is current, ExoPlayer is ready and
        // playing, an audio track is selected, and the media item's URI is that channel's live
        // path. Audio selection needs the decoder set up by SignedIn.aacDecoder().
        val exo = player(activity).exoPlayer
        activity.playingChannel()?.id == id && exo.playbackState == Player.STATE_READY && exo.isPlaying &&
            exo.currentTracks.isTypeSelected(C.TRACK_TYPE_AUDIO) && "/live/$id/" in exo.currentMediaItem!!.localConfiguration!!.uri.toString()
    }

    /** Opens the drawer on the channel list by D-pad and picks a row. */
    private fun pick(activity: MainActivity, row: Int) {
        // D-pad left opens the drawer on the channel list. The row is then focused and chosen with
        // center, as a remote would.
        press(activity, KeyEvent.KEYCODE_DPAD_LEFT)
        val view = SignedIn.rows(activity.binding.itemGrid)[row]
        view.requestFocus()
        press(view, KeyEvent.KEYCODE_DPAD_CENTER)
    }

    /**
     * Depth-first search for the first EditText under a view, or null when there is none.
     */
    private fun editText(view: View): EditText? = view as? EditText
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { editText(group.getChildAt(it)) } }

    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    @Test
    fun aClickedChannelAndNextPreviousPlayFromTheServer() {
        val token = SignedIn.user("bruno", "bruno123").token
        SignedIn.aacDecoder()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val activity = scenario.get()
            // The screen starts on the first channel of the lineup.
            runUntil { activity.playingChannel()?.id == 101 }
            // Row 1 is the second channel, so the player must switch from 101 to 102.
            pick(activity, 1)
            assertFalse(activity.isMenuOpen())
            assertTrue("Noticias 24" in activity.binding.channelTitle.text)
            playing(activity, 102)
            // playlist and segments with the token; the channel checked against the server
            val withToken = requests("?t=$token")
            assertTrue("GET /live/102/playlist.m3u8?t=$token" in withToken)
            assertTrue(withToken.any { it.startsWith("GET /live/102/seg_") })
            // Exactly one check of the new channel with the token.
            assertEquals(1, requests("GET /channels/102?t=$token").size)

            // D-pad center opens the list again on that channel; back closes it
            press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
            assertTrue(activity.isMenuOpen())
            assertTrue(SignedIn.rows(activity.binding.itemGrid)[1].hasFocus())
            press(activity, KeyEvent.KEYCODE_BACK)
            // Closing the drawer is animated, so some looper time passes before the check.
            SignedIn.idle(400)
            assertFalse(activity.isMenuOpen())

            // next and previous (D-pad up and down) move along the lineup
            press(activity, KeyEvent.KEYCODE_DPAD_UP)
            playing(activity, 103)
            press(activity, KeyEvent.KEYCODE_DPAD_DOWN)
            assertEquals(102, activity.playingChannel()!!.id)
        }
        // the screen opens again on the last channel watched (application.last_channel)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val activity = scenario.get()
            // A new scenario in the same test reads the channel saved by the first one.
            runUntil { activity.playingChannel() != null }
            assertEquals(102, activity.playingChannel()!!.id)
        }
    }

    @Test
    fun aRefusedStreamShowsTheConnectionErrorAndItsRetry() {
        SignedIn.user("bruno", "bruno123")
        // the stream addresses in Room carry the token of a session that has ended since
        runBlocking { AuthService(SignedIn.app, SignedIn.prefs).logout(SignedIn.prefs.getString("rtoken", "")!!, "") }
        // Signs in again without reloading the lineup, so Room keeps the addresses holding the
        // ended session's token.
        SignedIn.user("bruno", "bruno123", lineup = false)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val activity = scenario.get()
            runUntil(30) { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            // The message is formatted with 10 and cut before the number, so the check holds
            // whatever the countdown shows when it is read.
            val countdown = activity.getString(R.string.connection_error, 10).substringBefore("10")
            assertTrue(shadowOf(dialog()).message.toString().startsWith(countdown))
            // Playlist attempts so far. Retry must add at least one more.
            val tries = requests("GET /live/101/playlist.m3u8").size
            dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            SignedIn.idle(10)
            // The retry closes the dialog within 10 ms of looper time.
            assertFalse(player(activity).dialogShowing)
            runUntil { requests("GET /live/101/playlist.m3u8").size > tries }
        }
    }

    @Test
    fun anAdultChannelPlaysOnlyWithTheParentalPassword() {
        val token = SignedIn.user("bruno", "bruno123").token
        SignedIn.aacDecoder()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val activity = scenario.get()
            runUntil { activity.playingChannel()?.id == 101 }
            // previous from the first channel wraps around to the last, rated 18 (bruno's limit is 12)
            press(activity, KeyEvent.KEYCODE_DPAD_DOWN)
            // the password prompt, even when a late error of the channel left shows the connection dialog over it
            val dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { editText(it.window!!.decorView) != null }
            val input = editText(dialog.window!!.decorView)!!
            assertTrue(dialog.isShowing)

            // A wrong password keeps the dialog open, shows the incorrect-password message and
            // clears the field.
            input.setText("1234")
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            assertTrue(dialog.isShowing)
            assertEquals(activity.getString(R.string.incorrect_password), shadowOf(dialog).message.toString())
            assertEquals("", input.text.toString())

            // "0000" is accepted: the dialog closes and the channel's playlist is requested with
            // the token.
            input.setText("0000")
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            assertFalse(dialog.isShowing)
            runUntil { requests("GET /live/105/playlist.m3u8?t=$token").isNotEmpty() }
            assertEquals(105, activity.playingChannel()!!.id)
        }
    }

    @Test
    fun aRefusedTokenIsRenewedSilently() {
        SignedIn.user("bruno", "bruno123")
        // Replaces the valid token with one the server refuses; the refresh token is left as it
        // was.
        SignedIn.prefs.edit().putString("token", "stale-token").commit()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val activity = scenario.get()
            runUntil { activity.playingChannel()?.id == 101 }
            pick(activity, 1)
            // Picking a channel sends a check with the stale token, and the refusal makes the app
            // renew the token without any dialog.
            runUntil { SignedIn.prefs.getString("token", "") != "stale-token" }
            // The stale token was sent exactly once, so the app did not retry with it.
            assertEquals(1, requests("GET /channels/102?t=stale-token").size)
            val token = SignedIn.prefs.getString("token", "")!!
            // The renewed token is written both to "token" and inside the userData JSON.
            val userData = Gson().fromJson(SignedIn.prefs.getString("userData", ""), AuthRenewResponseDTO::class.java)
            assertEquals(token, userData.token)
            // The new token is accepted by a direct channel check, made outside the activity.
            val check = runBlocking { ChannelService(Config(SignedIn.app, SignedIn.prefs)).fetchChannel(token, 102) }
            assertEquals(Status.SUCCESS, check.status)
            assertEquals(102, activity.playingChannel()!!.id)
        }
    }

    @Test
    fun backTwiceLeaves() {
        SignedIn.user("bruno", "bruno123")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val activity = scenario.get()
            runUntil { activity.playingChannel()?.id == 101 }
            val fragment = player(activity)
            // A first back arms the exit. A second back within the window leaves the app.
            press(activity, KeyEvent.KEYCODE_BACK)
            SignedIn.idle(400)
            assertTrue(fragment.exitPending)
            // after two seconds a back counts as the first again
            SignedIn.idle(2_000)
            assertFalse(fragment.exitPending)

            press(activity, KeyEvent.KEYCODE_BACK)
            SignedIn.idle(400)
            press(activity, KeyEvent.KEYCODE_BACK)
            // The second back reaches System.exit within 400 ms. The trap returns its status, -1.
            val exit = ExitTrap.catching { SignedIn.idle(400) }
            assertEquals(-1, exit)
            assertTrue(activity.isFinishing)
        }
    }
}

/** Turns System.exit into an exception for the time of one block (DelayedAction ends the process). */
object ExitTrap {
    /**
     * Extends SecurityException so checkExit may throw it through the JVM's exit check.
     */
    private class Exit(val status: Int) : SecurityException()

    /**
     * Returns the exit status if the block called System.exit, or null if it returned normally.
     */
    fun catching(block: () -> Unit): Int? {
        try {
            // Allows every permission check and turns only exit into an Exit.
            System.setSecurityManager(object : SecurityManager() {
                override fun checkPermission(perm: java.security.Permission) {}
                override fun checkPermission(perm: java.security.Permission, context: Any?) {}
                override fun checkExit(status: Int) = throw Exit(status)
            })
        } catch (e: UnsupportedOperationException) {
            // Newer JVMs refuse to install a security manager and throw
            // UnsupportedOperationException. Assume then marks the test skipped rather than
            // failed.
            Assume.assumeNoException("this JVM has no security manager", e)
        }
        try {
            block()
            return null
        } catch (e: Exit) {
            return e.status
        } finally {
            // Removes the manager even when the block throws, so later code can exit the JVM
            // normally.
            System.setSecurityManager(null)
        }
    }
}
