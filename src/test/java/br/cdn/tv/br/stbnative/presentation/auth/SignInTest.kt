/*
 * Drives sign-in under Robolectric against StandIn.server, starting from the launcher intent and
 * following each screen the app starts, with keys instead of touch. A test builds LoginActivity
 * through launcher(), drives its binding, and lets the paused main looper's clock run with until()
 * while background calls answer. Results are read from the "Storage" preferences, from the
 * SingletonComponent reached through the application, and from the server's request log.
 * withStandIn runs a block with one named section of the server's data replaced, where null makes
 * that section fail. Holding the StandIn.backend lock keeps the server from answering until the
 * lock is released.
 */
package br.cdn.tv.br.stbnative.presentation.auth

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.auth.LoginFragment
import app.di.SingletonComponent
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.StandIn
import br.cdn.tv.br.stbnative.StandIn.withStandIn
import br.cdn.tv.br.stbnative.StbNativeApplication
import br.cdn.tv.br.stbnative.data.di.AppModule
import br.cdn.tv.br.stbnative.presentation.MainActivity
import br.cdn.tv.br.stbnative.presentation.auth.searchProviders.SearchProvidersActivity
import br.cdn.tv.br.stbnative.presentation.compose.confirmEmail.EmailConfirmActivity
import br.cdn.tv.br.stbnative.presentation.idleMainUntil
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Sign-in from the launcher, through the screens as the app joins them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * The application context cast to the app's class, whose generatedComponent() gives the
     * singleton graph that the tests inspect.
     */
    private val app = ApplicationProvider.getApplicationContext<StbNativeApplication>()
    /**
     * Mode 0 is a private file. Tests both seed and assert session keys here, so the app must read
     * and write this same file.
     */
    private val prefs = app.getSharedPreferences("Storage", 0)
    private val singleton get() = app.generatedComponent() as SingletonComponent

    /**
     * The empty rule launches no activity of its own. The email test starts EmailConfirmActivity
     * itself, and the rule only finds and clicks its Compose nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** A TV: keys, no touch screen. */
    @Before
    fun keysOnly() = InstrumentationRegistry.getInstrumentation().setInTouchMode(false)

    /**
     * Reading StandIn.server on its own line is done for its initialization, so the server exists
     * before the activity's first requests. setup() runs the activity through create, start,
     * resume and visible in one call.
     */
    private fun launcher(): LoginActivity {
        StandIn.server
        // Uses the manifest's launcher intent rather than a bare one, so extras and category match
        // a real start. The !! fails the test if the package declares no launcher.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    /**
     * Advances the paused main looper's clock by ms and runs every task that falls due within that
     * span.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Lets the main looper's clock run while the app's background work answers. */
    private fun until(done: () -> Boolean) = idleMainUntil { idle(20); done() }

    /**
     * Depth-first collection of the text of shown views. A hidden view drops its whole subtree,
     * and buttons and edit fields count because they are TextViews.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Matches whole texts only, so a resource string embedded in a longer message is not found.
     */
    private fun shows(activity: Activity, text: Int) = texts(activity.window.decorView).contains(activity.getString(text))

    /**
     * Waits on peek, which leaves the queue intact, then pops the start, so two calls in a row
     * return two successive starts.
     */
    private fun started(activity: Activity): Intent? {
        until { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * The stand-in answers once the screen is up, as over a real network (under Robolectric a
     * window that is not up yet takes no focus).
     */
    private fun launcherBeforeTheDirectoryAnswers() = synchronized(StandIn.backend) { launcher() }

    /**
     * Builds one directory entry in the shape the server's providers list uses. The edge is the
     * label shown and returned after a pick.
     */
    private fun provider(name: String) = JsonObject().apply {
        addProperty("name", name); addProperty("edge", "localhost:8443"); addProperty("user", "u"); addProperty("pkey", "k")
    }

    /** The provider field opens the search screen, for its result. */
    private fun openSearch(login: LoginActivity): Pair<Intent, SearchProvidersActivity> {
        // The progress bar hides once the provider directory has answered, and the provider field
        // is clicked only after that.
        until { login.binding.progressBar.visibility == View.GONE }
        login.binding.providerText.performClick()
        // Pops the start from the for-result queue to get its intent.
        val intent = shadowOf(login).nextStartedActivityForResult.intent
        // Also pops the same start from the plain queue, so a later started() does not return the
        // search screen instead of the next screen.
        shadowOf(login).nextStartedActivity
        assertEquals(SearchProvidersActivity::class.java.name, intent.component!!.className)
        // Robolectric does not launch started activities, so the search screen is built by hand
        // from the very intent the login screen sent.
        val search = Robolectric.buildActivity(SearchProvidersActivity::class.java, intent).setup().get()
        // The adapter is set only once the provider list has loaded. Typing before that would
        // filter nothing.
        until { search.adapter != null }
        return intent to search
    }

    /**
     * Counts the rows the RecyclerView has laid out, not the adapter's size. A cap on shown rows
     * is therefore visible here.
     */
    private fun type(search: SearchProvidersActivity, text: String, rows: Int) {
        search.binding.searchInput.setText(text)
        until { search.binding.recyclerView.childCount == rows }
    }

    /** A session opened at the stand-in, as the sign-in request opens it. */
    private fun session(user: String, password: String) = runBlocking {
        StandIn.server
        // Authenticates through the repository on the app's own Retrofit, outside any screen.
        // body()!! fails the test if the server refuses the credentials.
        AppModule.provideAuthRepository(singleton.retrofit()).authenticate(AuthDTO(user, password)).body()!!
    }

    /**
     * Fills both fields before the click, because the click reads whatever the fields hold at that
     * moment.
     */
    private fun signIn(login: LoginActivity, user: String, password: String) = with(login.binding) {
        usernameInput.setText(user)
        passwordInput.setText(password)
        loginButton.performClick()
    }

    @Test
    fun providerPromptShownOnlyWithSeveralProviders() {
        // With the default directory, which lists several providers, the prompt appears and takes
        // the focus from the form.
        with(launcherBeforeTheDirectoryAnswers().binding) {
            until { errorText.isShown }
            assertTrue(errorText.hasFocus())
            assertEquals(View.VISIBLE, loginButton.visibility)
        }
        // one provider, and a directory that fails: nothing to choose, the username gets the focus
        for (providers in listOf(JsonArray().apply { add(provider("Local TLS")) }, null)) {
            // Each pass replaces the providers section: first with a single entry, then with null,
            // which makes the directory request fail.
            withStandIn("providers", providers) {
                with(launcherBeforeTheDirectoryAnswers().binding) {
                    until { usernameInput.hasFocus() }
                    assertEquals(View.GONE, errorText.visibility)
                    assertEquals(View.GONE, progressBar.visibility)
                }
            }
        }
    }

    @Test
    fun searchFiltersAtMostFiveRowsAndPickingOneReturnsIt() {
        // Six entries share one name prefix and differ only in their trailing digit.
        val many = JsonArray().apply { (1..6).forEach { add(provider("Canal-Norte $it")) } }
        withStandIn("providers", many) {
            val login = launcher()
            val (intent, search) = openSearch(login)
            // Two typed letters would match all six entries, yet the list stays invisible.
            search.binding.searchInput.setText("no")
            assertEquals(View.INVISIBLE, search.binding.recyclerView.visibility)
            // Lower-case "norte" matches all six "Canal-Norte" names, so matching ignores case,
            // but only five rows are laid out.
            type(search, "norte", 5)
            assertEquals(View.VISIBLE, search.binding.recyclerView.visibility)
            // nothing matches: the empty message instead of the list
            search.binding.searchInput.setText("sul")
            until { search.binding.emptyText.visibility == View.VISIBLE }
            assertEquals(View.INVISIBLE, search.binding.recyclerView.visibility)
            // "norte 6" keeps only the sixth entry, so the single row is the one clicked next.
            type(search, "norte 6", 1)
            assertEquals(View.VISIBLE, search.binding.recyclerView.visibility)
            assertEquals(View.GONE, search.binding.emptyText.visibility)
            search.binding.recyclerView.getChildAt(0).performClick()

            assertTrue(search.isFinishing)
            // The same result code is expected for a typed host below.
            assertEquals(607, shadowOf(search).resultCode)
            // The result joins name and edge with " - ", so the returned text itself carries a
            // dash inside the name.
            assertEquals("Canal-Norte 6 - localhost:8443", shadowOf(search).resultIntent.getStringExtra("provider"))
            // The search screen has already stored the base URL before the login screen receives
            // the result.
            assertEquals(StandIn.HTTPS_BASE, prefs.getString("baseUrl", ""))
            // the dash in the name is not taken for the separator on the login screen either
            shadowOf(login).receiveResult(intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
            assertEquals(StandIn.HTTPS_BASE, singleton.baseUrlManagerProvider.get().baseUrl)
        }
    }

    @Test
    fun aTypedHostLongerThanEightCharactersIsTaken() {
        val (_, search) = openSearch(launcher())
        // "tv.local" has eight characters, one short of being taken, so the screen stays open and
        // nothing is stored even after a second.
        search.binding.searchInput.setText("tv.local")
        search.binding.button.performClick()
        idle(1000)
        assertFalse(search.isFinishing)
        assertEquals("", prefs.getString("baseUrl", ""))

        // Fourteen characters, upper case: the host is taken after a delay and returned in lower
        // case.
        search.binding.searchInput.setText("LOCALHOST:8443")
        search.binding.button.performClick()
        // Not finished right after the click; the 800 ms that follow are enough for it to close.
        assertFalse(search.isFinishing)
        idle(800)
        assertTrue(search.isFinishing)
        assertEquals(607, shadowOf(search).resultCode)
        assertEquals("localhost:8443", shadowOf(search).resultIntent.getStringExtra("provider"))
        assertEquals(StandIn.HTTPS_BASE, singleton.baseUrlManagerProvider.get().baseUrlFlow.value)
    }

    @Test
    fun theChosenProviderIsAppliedAndLaterCallsGoToIt() {
        val login = launcher()
        val (intent, search) = openSearch(login)
        // The default directory has exactly one entry that matches "backup".
        type(search, "backup", 1)
        search.binding.recyclerView.getChildAt(0).performClick()
        shadowOf(login).receiveResult(intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)

        assertEquals("Local Backup - localhost:8443", prefs.getString("providerEdge", ""))
        assertEquals(StandIn.HTTPS_BASE, singleton.baseUrlManagerProvider.get().baseUrl)
        assertEquals("localhost:8443", login.binding.providerText.text.toString())
        assertTrue(login.binding.usernameInput.hasFocus())
        // Retrofit reports its base URL with a trailing slash, so the stored base plus "/" means
        // Retrofit was rebuilt on the chosen provider.
        assertEquals("${StandIn.HTTPS_BASE}/", singleton.retrofit().baseUrl().toString())
        // the label stays on the next start
        assertEquals("Local Backup - localhost:8443", launcher().binding.providerText.text.toString())

        // Signs in on the screen that holds the chosen provider, so the request goes to the new
        // base URL.
        signIn(login, "bruno", "bruno123")
        assertEquals(MainActivity::class.java.name, started(login)!!.component!!.className)
    }

    @Test
    fun signInStoresTheSessionCachesTheLineupAndOpensMainActivity() {
        val login = launcher()
        signIn(login, "ana", "ana123")
        assertEquals(MainActivity::class.java.name, started(login)!!.component!!.className)
        // Read from the login screen's own views, so the welcome text stays up while the main
        // screen is being started.
        assertTrue(shows(login, R.string.welcome_back))
        assertEquals("Ana Souza", prefs.getString("userName", ""))
        assertEquals("ana@example.com", prefs.getString("email", ""))
        // The flag is stored as the string "false", not as a boolean preference.
        assertEquals("false", prefs.getString("validated_email", ""))
        assertTrue(prefs.getString("userData", "")!!.contains("\"rtoken\""))
        val token = prefs.getString("token", "")!!
        // The lineup is fetched with the token that sign-in stored.
        assertTrue(StandIn.server.requestLog().contains("GET /categories?t=$token"))
        val database = singleton.databaseProvider.get()
        // Room refuses queries on the main thread, so the DAOs are read on the IO dispatcher.
        runBlocking(Dispatchers.IO) {
            assertTrue(database.channelDao().getAllChannels().isNotEmpty())
            assertTrue(database.categoriesDao().getAllCategories().isNotEmpty())
        }
    }

    @Test
    fun failedSignInsReenableTheFormWithTheirMessage() {
        // Each pair of credentials is tried on a fresh screen. A wrong password and empty fields
        // both end in the credentials message.
        for ((credentials, message) in listOf(
            ("ana" to "errada") to R.string.error_invalid_credentials,
            ("" to "") to R.string.error_invalid_credentials,
        )) {
            val login = launcher()
            signIn(login, credentials.first, credentials.second)
            until { shows(login, message) }
            // After a failure the form is usable again: fields enabled, button shown, spinner
            // hidden.
            assertTrue(login.binding.usernameInput.isEnabled && login.binding.loginButton.isShown)
            assertEquals(View.GONE, login.binding.progressBar.visibility)
        }
        // a server that fails
        withStandIn("users", null) {
            val login = launcher()
            signIn(login, "ana", "ana123")
            until { shows(login, R.string.server_error) }
        }
        // a chosen server that does not answer
        prefs.edit().putString("baseUrl", "https://localhost:9").commit()
        val login = launcher()
        signIn(login, "ana", "ana123")
        until { shows(login, R.string.connection_timeout_long) }
        assertTrue(login.binding.passwordInput.isEnabled)
    }

    /**
     * The resume path shows LoginFragment rather than the form. This waits until it is attached,
     * then takes its login_btn.
     */
    private fun resumeButton(login: LoginActivity): Button {
        until { login.supportFragmentManager.fragments.any { it is LoginFragment } }
        return login.supportFragmentManager.fragments.first { it is LoginFragment }.requireView().findViewById(R.id.login_btn)
    }

    @Test
    fun aStoredRefreshTokenResumesTheSession() {
        // A real refresh token, taken from a session opened just before the screen starts.
        prefs.edit().putString("rtoken", session("bruno", "bruno123").rtoken).commit()
        val login = launcher()
        val button = resumeButton(login)
        // While resuming, the action bar and the form's root are hidden, and the fragment's button
        // holds the focus.
        assertFalse(login.supportActionBar!!.isShowing)
        assertFalse(login.binding.root.isShown)
        assertTrue(button.hasFocus())
        button.performClick()
        val main = started(login)!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // Checked for equality, so the intent must carry exactly these two flags and none other.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, main.flags)
        // The renewal rewrites userData with the account behind the stored refresh token.
        assertTrue(prefs.getString("userData", "")!!.contains("bruno@example.com"))
    }

    @Test
    fun aRefusedOrUnreachableRenewal() {
        // An unknown refresh token is refused. The app restarts the login screen and drops the
        // stored token.
        prefs.edit().putString("rtoken", "ended").commit()
        val login = launcher()
        resumeButton(login).performClick()
        assertEquals(LoginActivity::class.java.name, started(login)!!.component!!.className)
        assertNull(prefs.getString("rtoken", null))

        // Any token against an address that does not answer: the button is enabled again and a
        // server-error toast appears.
        prefs.edit().putString("rtoken", "any").putString("baseUrl", "https://localhost:9").commit()
        val again = launcher()
        val button = resumeButton(again)
        button.performClick()
        until { button.isEnabled }
        assertEquals(again.getString(R.string.server_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun leavingTheScreenDuringTheRenewalDoesNotCrash() {
        prefs.edit().putString("rtoken", session("bruno", "bruno123").rtoken).commit()
        // Crashes on background threads land here, under a lock, instead of stopping the test
        // runner.
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Replaces the process-wide handler, which the finally block puts back for the tests that
        // follow.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(crashes) { crashes.add(e) } }
        try {
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val screen = Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
            // Counts renewal requests, so the wait below ends as soon as this test's request
            // reaches the server.
            val renewals = { StandIn.server.requestLog().count { it == "POST /auth" } }
            val before = renewals()
            // the server answers only once the screen is gone
            synchronized(StandIn.backend) {
                resumeButton(screen.get()).performClick()
                until { renewals() > before }
                screen.pause().stop().destroy()
            }
            // Runs the main looper's clock for two seconds, then gives real time to background
            // threads that are still finishing.
            idle(2000)
            Thread.sleep(1000)
            // Compared with an empty list, so a failure prints the captured throwables.
            assertEquals(emptyList<Throwable>(), synchronized(crashes) { crashes.toList() })
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun theEmailConfirmationSendsCountsDownAndClosesOnceValidated() = withStandIn("users", StandIn.data.get("users").deepCopy()) {
        val session = session("ana", "ana123")
        // The session's user data with an unvalidated email, but with a token the server refuses,
        // so the first send fails.
        prefs.edit().putString("userData", Gson().toJson(session)).putString("validated_email", "false")
            .putString("token", "expired").commit()
        lateinit var activity: Activity
        // onActivity runs on the main thread and hands out the activity, which is later checked
        // for finishing.
        ActivityScenario.launch<EmailConfirmActivity>(Intent(app, EmailConfirmActivity::class.java)).onActivity { activity = it }
        fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
        fun click(text: Int) = compose.onNodeWithText(app.getString(text)).performClick()
        compose.onNodeWithText(session.email).assertExists()
        click(R.string.send_confirmation_email)
        until { shown("Erro ao enviar o email.") }
        compose.onNodeWithText(app.getString(R.string.send_confirmation_email)).assertIsEnabled()

        // With the real token in place, the next requests succeed.
        prefs.edit().putString("token", session.token).commit()
        click(R.string.already_confirmed)
        until { shown(app.getString(R.string.email_not_confirmed)) }
        click(R.string.send_confirmation_email)
        // After a successful send the button shows a countdown from 60 and is disabled.
        until { shown(app.getString(R.string.resend_in, "60")) }
        compose.onNodeWithText(app.getString(R.string.resend_in, "60")).assertIsNotEnabled()
        // The email is URL-encoded in the query ("@" as %40), and the token and language travel as
        // query parameters.
        assertTrue(StandIn.server.requestLog().contains("POST /email/confirmation?email=ana%40example.com&t=${session.token}&lang=pt"))
        // Sixty seconds of looper time end the countdown and enable the send button again.
        idle(60_000)
        compose.onNodeWithText(app.getString(R.string.send_confirmation_email)).assertIsEnabled()

        // This time the check succeeds, the screen finishes, and the flag is stored as the string
        // "true".
        click(R.string.already_confirmed)
        until { activity.isFinishing }
        assertEquals("true", prefs.getString("validated_email", ""))
    }

    @Test
    fun theMainScreenFetchesTheDrmLicencesOnce() {
        // Only a valid token is stored; no lineup is seeded, and the test waits for the licences
        // alone.
        prefs.edit().putString("token", session("bruno", "bruno123").token).commit()
        val requests = { StandIn.server.requestLog().count { it.startsWith("GET /drm/licenses") } }
        val before = requests()
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        // The licences are stored under DRM_LICENSE, and their content names the Widevine address
        // on the server.
        until { prefs.contains("DRM_LICENSE") }
        assertTrue(prefs.getString("DRM_LICENSE", "")!!.contains("https://localhost:8443/drm/widevine"))

        // A second main screen in the same process: after a second of looper time, exactly one
        // licence request has been made in all.
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        idle(1000)
        assertEquals(before + 1, requests())
    }
}
