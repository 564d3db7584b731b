/*
 * Drives ProfileActivity under Robolectric after a real sign-in at the StandIn server, reaching it
 * the way a user does, through MainActivity's menu entry. The signIn helper leaves the
 * preferences, the renewed token and the stored lineup as the sign-in screen leaves them. Each
 * test then opens the profile and works one area of it: page switching and focus styling, the
 * account page and sign-out, language switching, the parental password, and the about page.
 * View-model coroutines resume on the main looper, so tests idle it either once or until a
 * condition holds, such as a toast appearing or a repository emptying.
 */
package br.cdn.tv.br.stbnative.presentation

import android.content.Intent
import android.graphics.Typeface
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import app.di.CollectChannelsCoroutine
import app.di.SingletonComponent
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.StandIn
import br.cdn.tv.br.stbnative.data.repository.PasswordRepository
import br.cdn.tv.br.stbnative.data.remote.PasswordApi
import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity
import br.cdn.tv.br.stbnative.presentation.auth.LoginViewModel
import br.cdn.tv.br.stbnative.presentation.auth.renew.AuthRenewResponseDTO
import br.cdn.tv.br.stbnative.presentation.profile.ProfileActivity
import br.cdn.tv.br.stbnative.presentation.profile.ProfileFragment
import br.cdn.tv.br.stbnative.presentation.profile.about.AboutFragment
import br.cdn.tv.br.stbnative.presentation.profile.language.LanguageFragment
import br.cdn.tv.br.stbnative.presentation.profile.restrictAccess.AdultPasswordFragment
import br.cdn.tv.br.stbnative.utils.Resource
import br.cdn.tv.br.stbnative.utils.ResultState
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import media.image.sha1Hex
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Section C: the profile screen, opened from the main menu, signed in at the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {
    private val program = ProgramViewModels()

    @After
    fun tearDown() = program.close()

    /** Signs in and renews the session as the sign-in screen does, keeping what it keeps. */
    private fun signIn(user: String, password: String): AuthRenewResponseDTO {
        // Sign-in yields a refresh token, and renewing it through LoginViewModel gives the token
        // the later requests carry, not the one sign-in returned.
        val session = program.signIn(user, password)
        val login = program.build<LoginViewModel>()
        login.saveRefreshToken(session.rtoken)
        // renewal leaves Loading only after its coroutine resumes on the main looper. If renewal
        // ended in Error instead, the cast below fails the test.
        idleMainUntil { login.renewal.value != ResultState.Loading }
        val renewed = (login.renewal.value as ResultState.Success<AuthRenewResponseDTO>).data
        // commit writes synchronously, so the activities opened next already read these keys.
        program.prefs.edit().putString("userName", session.name).putString("email", session.email)
            .putString("token", renewed.token).putString("userData", Gson().toJson(renewed)).commit()
        val lineup = program.build<ChannelViewModel>()
        // The lineup is fetched and then saved into both repositories explicitly. This way the
        // profile screen starts with stored channels and categories for sign-out to clear.
        runBlocking(Dispatchers.IO) {
            // renewed.token!! fails here if the renewal returned no token.
            CollectChannelsCoroutine(lineup, renewed.token!!).invoke()
            lineup.channelsRepository.saveAllChannels(lineup.channels)
            lineup.categoryRepository.saveAllCategories(lineup.categories)
        }
        return renewed
    }

    /**
     * Runs the tasks queued on the paused main looper once, without waiting for background work.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the profile screen through the main screen's profile entry. */
    private fun openProfile(): ActivityScenario<ProfileActivity> {
        // MainActivity is closed once the started intent is captured. The profile is then launched
        // from that same intent, so the test sees exactly what the menu asked for.
        val intent = ActivityScenario.launch(MainActivity::class.java).use { main ->
            idle()
            // Clicking menuView must start an activity, and nextStartedActivity is the intent
            // Robolectric recorded for it.
            main.onActivity { it.binding.menuView.performClick() }
            shadowOf(program.app).nextStartedActivity
        }
        // Fails early if the menu started anything other than ProfileActivity.
        assertEquals(ProfileActivity::class.java.name, intent.component!!.className)
        return ActivityScenario.launch<ProfileActivity>(intent).also { idle() }
    }

    /**
     * The page shown is whatever fragment sits in fragmentContainer.
     */
    private fun ProfileActivity.page() = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    private fun ProfileActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun profileMenuSwitchesThePagesAndBackLeaves() {
        signIn("ana", "ana123")
        openProfile().use { scenario ->
            scenario.onActivity { activity ->
                assertTrue(activity.page() is ProfileFragment)
                // The screen opens on the account page with that entry selected and inProfile
                // stored as true.
                assertTrue(activity.binding.profileItem.isSelected)
                assertTrue(activity.pref.getBoolean("inProfile", false))
                with(activity.binding) {
                    // Each entry is tested in turn: focusing it makes its text bold, and clicking
                    // it shows its page and marks it selected. The loop ends on profileItem, so
                    // the account page is back before back is pressed.
                    for ((entry, page) in listOf(languageItem to LanguageFragment::class.java,
                        restrictAccessItem to AdultPasswordFragment::class.java, aboutItem to AboutFragment::class.java,
                        profileItem to ProfileFragment::class.java)) {
                        entry.requestFocus()
                        // A null typeface counts as style 0, which is not BOLD, so the assertion
                        // fails rather than throwing.
                        assertEquals(Typeface.BOLD, entry.typeface?.style ?: 0)
                        entry.performClick()
                        activity.supportFragmentManager.executePendingTransactions()
                        assertTrue(page.isInstance(activity.page()))
                        assertTrue(entry.isSelected)
                    }
                    // backItem finishes the activity, and afterwards inProfile must read false in
                    // the shared preferences.
                    backItem.performClick()
                }
                assertTrue(activity.isFinishing)
            }
        }
        assertFalse(program.prefs.getBoolean("inProfile", false))
    }

    @Test
    fun accountPageShowsTheUserAndSignOutWipesEverything() {
        val user = signIn("ana", "ana123")
        // The repositories come from the program's singleton graph and are read both before and
        // after sign-out.
        val channels = SingletonComponent.getChannelsRepository(program.singleton)
        val categories = SingletonComponent.getCategoryRepository(program.singleton)
        openProfile().use { scenario ->
            scenario.onActivity { activity ->
                assertEquals(activity.getString(R.string.profile_name, user.name), activity.text(R.id.profileName))
                assertEquals(activity.getString(R.string.profile_email, "ana@example.com"), activity.text(R.id.profileEmail))
                assertEquals(activity.getString(R.string.profile_username, "ana"), activity.text(R.id.profileUsername))
                // Channels must be stored before sign-out, or the emptiness check at the end would
                // prove nothing.
                assertTrue(runBlocking(Dispatchers.IO) { channels.getChannels().isNotEmpty() })
                activity.findViewById<TextView>(R.id.logoutButton).performClick()
            }
        }
        // Sign-out clears every preference key. It then starts LoginActivity as a new task that
        // clears the old one.
        assertTrue(program.prefs.all.isEmpty())
        val login = shadowOf(program.app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags)
        // The repositories empty asynchronously, so the looper runs until both are empty or the
        // 20-second deadline in idleMainUntil fails the test.
        idleMainUntil {
            runBlocking(Dispatchers.IO) { channels.getChannels().isEmpty() && categories.getAllCategories().isEmpty() }
        }
    }

    @Test
    fun eachLanguageChangesTheTextsOfThisScreenAndTheNextOnes() {
        signIn("ana", "ana123")
        openProfile().use { scenario ->
            scenario.onActivity { it.binding.languageItem.performClick() }
            idle()
            // Each option is checked through the restrict-access label, in Spanish, Portuguese and
            // then English. The screen must stay on the language page with the chosen option
            // selected. English is picked last, so the main screen opened afterwards must show its
            // menu label in English.
            for ((option, label) in listOf(R.id.optionSpanish to "Restringir acceso",
                R.id.optionPortuguese to "Restringir acesso", R.id.optionEnglish to "Restrict access")) {
                scenario.onActivity { it.findViewById<TextView>(option).performClick() }
                idle()
                scenario.onActivity { activity ->
                    assertEquals(label, activity.binding.restrictAccessItem.text.toString())
                    assertTrue(activity.page() is LanguageFragment)
                    assertTrue(activity.findViewById<TextView>(option).isSelected)
                }
            }
        }
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            main.onActivity { assertEquals("Channels", it.binding.menuLabel.text.toString()) }
        }
    }

    /** Types the new password twice and saves, on the restrict-access page. */
    private fun ProfileActivity.savePassword(password: String, confirmation: String) {
        // The page is switched and its transaction run at once, so the input fields exist before
        // they are filled.
        binding.restrictAccessItem.performClick()
        supportFragmentManager.executePendingTransactions()
        findViewById<EditText>(R.id.passwordInput).setText(password)
        findViewById<EditText>(R.id.confirmPasswordInput).setText(confirmation)
        findViewById<TextView>(R.id.saveButton).performClick()
    }

    /** Runs the main looper until the screen has shown the toast with that text (in its own language). */
    private fun ActivityScenario<ProfileActivity>.idleUntilToast(id: Int) {
        // The string is read inside onActivity, so it resolves in the activity's current language.
        var text = ""
        onActivity { text = it.getString(id) }
        // Waits until the latest toast shows that text. A toast with any other text keeps the loop
        // going until the deadline.
        idleMainUntil { ShadowToast.getTextOfLatestToast() == text }
    }

    @Test
    fun newParentalPasswordIsKeptByTheServer() {
        val token = signIn("bruno", "bruno123").token!!
        // A PasswordRepository on the program's Retrofit reads and restores the account's parental
        // password directly, outside the screen.
        val passwords = PasswordRepository(program.singleton.retrofit().create(PasswordApi::class.java))
        try {
            openProfile().use { scenario ->
                scenario.onActivity { it.savePassword("4321", "4321") }
                // A successful save shows the changed-password toast and clears the password
                // input.
                scenario.idleUntilToast(R.string.adult_password_changed)
                scenario.onActivity { assertEquals("", it.text(R.id.passwordInput)) }
            }
            // The server keeps a hash, so the stored parpass must equal the sha1Hex of the typed
            // "4321".
            val account = runBlocking { passwords.getParPass(token).single() } as Resource.Success
            assertEquals("4321".sha1Hex(), account.data!!.parpass)
        } finally {
            // The finally block sets the password back to "0000" even when an assertion fails, so
            // the account is left the same for other tests.
            runBlocking { passwords.changeAdultPassword("0000", token) }
        }
    }

    @Test
    fun emptyOrMismatchedPasswordIsRefusedAndAServerRefusalShown() {
        signIn("bruno", "bruno123")
        // Counts the PUT requests to /self/accounts in the server's request log. Refusals made on
        // the device must not add to this count.
        val puts = { StandIn.server.requestLog().count { it.startsWith("PUT /self/accounts") } }
        val sent = puts()
        openProfile().use { scenario ->
            scenario.onActivity { it.savePassword("", "") }
            scenario.idleUntilToast(R.string.adult_password_empty)
            scenario.onActivity { it.savePassword("4321", "4322") }
            scenario.idleUntilToast(R.string.adult_password_mismatch)
            assertEquals(sent, puts())

            // With the stored token set to "expired", the save reaches the server exactly once and
            // the failure toast is shown.
            program.prefs.edit().putString("token", "expired").commit()
            scenario.onActivity { it.savePassword("4321", "4321") }
            scenario.idleUntilToast(R.string.adult_password_failed)
            assertEquals(sent + 1, puts())
        }
    }

    @Test
    fun aboutPageShowsTheAppVersionAndProvider() {
        signIn("ana", "ana123")
        // The provider line shows whatever providerEdge holds in the preferences when the page
        // opens.
        program.prefs.edit().putString("providerEdge", "Stand-in - localhost").commit()
        openProfile().use { scenario ->
            scenario.onActivity { activity ->
                activity.binding.aboutItem.performClick()
                activity.supportFragmentManager.executePendingTransactions()
                assertEquals(activity.getString(R.string.app_name), activity.text(R.id.aboutName))
                // The version line must read 1.6.4 through the about_version format.
                assertEquals(activity.getString(R.string.about_version, "1.6.4"), activity.text(R.id.aboutVersion))
                assertEquals(activity.getString(R.string.about_provider, "Stand-in - localhost"), activity.text(R.id.aboutProvider))
            }
        }
    }
}
