/*
 * Exercises the main screen as a signed-in user meets it: the drawer of categories and channels,
 * the side menu, the guide, the update check and logout, all against StandIn.server. Most tests
 * seed a session with SignedIn.user and launch MainActivity with ActivityScenario. ready() then
 * waits until a channel plays and the channel grid has rows, and the test presses D-pad keys
 * through SignedIn.press. Grids are read with SignedIn.rows and titles, server traffic with
 * requests, and stored state through SignedIn.prefs and SignedIn.channels. One test starts at
 * LoginActivity and launches MainActivity from the exact intent the login screen started.
 */
package br.cdn.tv.br.stbnative.presentation.live

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import app.auth2.AuthService
import app.cache.ScheduleCache
import app.di.SingletonComponent
import app.guide.ProgramGuideRowHolder
import app.listeners.GuidePresenter
import app.player2.SessionFragment
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.StandIn
import br.cdn.tv.br.stbnative.data.di.AppModule
import br.cdn.tv.br.stbnative.presentation.ChannelViewModel
import br.cdn.tv.br.stbnative.presentation.MainActivity
import br.cdn.tv.br.stbnative.presentation.VodActivity
import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity
import br.cdn.tv.br.stbnative.presentation.live.SignedIn.get
import br.cdn.tv.br.stbnative.presentation.live.SignedIn.press
import br.cdn.tv.br.stbnative.presentation.live.SignedIn.requests
import br.cdn.tv.br.stbnative.presentation.live.SignedIn.runUntil
import br.cdn.tv.br.stbnative.presentation.live.SignedIn.titles
import br.cdn.tv.br.stbnative.presentation.profile.ProfileActivity
import br.cdn.tv.br.stbnative.utils.Resource
import br.com.cdntv.presentation.item.ProgramGuideItemView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen as a signed-in user meets it, with the stand-in server running. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Waits for both a playing channel and at least one laid-out channel row, since drawer and
     * player load apart.
     */
    private fun ready(scenario: ActivityScenario<MainActivity>): MainActivity {
        val activity = scenario.get()
        runUntil { activity.playingChannel() != null && activity.binding.itemGrid.childCount > 0 }
        return activity
    }

    @Test
    fun signInOpensTheScreenWithItsDrawerPlayingTheFirstChannel() {
        // Reads StandIn.server for its initialization before the login screen's first request.
        StandIn.server
        var main: Intent? = null
        ActivityScenario.launch(LoginActivity::class.java).use { login ->
            val activity = login.get()
            activity.binding.usernameInput.setText("bruno")
            activity.binding.passwordInput.setText("bruno123")
            activity.binding.loginButton.performClick()
            // also() keeps the peeked intent, which is not popped, so MainActivity can be launched
            // with the same extras.
            runUntil { shadowOf(activity).peekNextStartedActivity().also { main = it } != null }
        }
        ActivityScenario.launch<MainActivity>(main!!).use { scenario ->
            val activity = ready(scenario)
            assertEquals(listOf("Abertos", "Esportes", "Adultos"), titles(activity.binding.verticalGrid))
            assertEquals(listOf("1 - Canal Um ", "2 - Noticias 24 ", "3 - Esporte Mais ", "4 - Radio Cidade ", "5 - Noite Adulta "),
                titles(activity.binding.itemGrid))
            assertEquals("1 - Canal Um", activity.binding.channelTitle.text.toString())
            // the logos from the server replace the placeholder shape
            val icons = (SignedIn.rows(activity.binding.verticalGrid) + SignedIn.rows(activity.binding.itemGrid))
                .map { it.findViewById<ImageView>(R.id.menu_item_image)!! }
            runUntil { icons.none { it.drawable is GradientDrawable } }
            val token = SignedIn.prefs.getString("token", "")
            // The first channel's playlist is requested with the session token.
            runUntil { requests("GET /live/101/playlist.m3u8?t=$token").isNotEmpty() }
            // the remote-key broadcast reaches its receiver while the screen is started
            assertTrue(shadowOf(SignedIn.app).registeredReceivers.any { it.intentFilter.hasAction(MainActivity.ACTION_KEY_CODE) })

            // the menu: D-pad right shows it; its entries open the VOD and profile screens
            press(activity, KeyEvent.KEYCODE_DPAD_RIGHT)
            assertEquals(View.VISIBLE, activity.binding.overlay.visibility)
            assertTrue(activity.binding.menuLabel.hasFocus())
            // nextStartedActivity pops each start, so every pass sees the start made by its own
            // click.
            for (entry in listOf(activity.binding.moviesMenu, activity.binding.seriesMenu, activity.binding.artistsMenu)) {
                entry.performClick()
                assertEquals(VodActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            }
            activity.binding.menuView.performClick()
            assertEquals(ProfileActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun anEmptyRoomIsFilledFromTheServer() {
        // Without the lineup, Room starts empty and the screen must fetch it.
        val token = SignedIn.user("ana", "ana123", lineup = false).token
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val activity = ready(scenario)
            // Exactly one categories request, then 5 channels and 3 categories stored in Room.
            assertEquals(1, requests("GET /categories?t=$token").size)
            assertEquals(5, titles(activity.binding.itemGrid).size)
            runBlocking(Dispatchers.IO) {
                assertEquals(5, SignedIn.channels.getChannels().size)
                assertEquals(3, SingletonComponent.getCategoryRepository(SignedIn.graph).getAllCategories().size)
            }
        }
    }

    @Test
    fun withoutALineupTheNoChannelStateShows() {
        SignedIn.user("ana", "ana123", lineup = false)
        // The openNoChannel extra shows the no-channel state within 100 ms of looper time.
        val intent = Intent(SignedIn.app, MainActivity::class.java).putExtra("openNoChannel", true)
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            SignedIn.idle(100)
            assertEquals(View.VISIBLE, scenario.get().binding.noChannel.visibility)
        }
        // a refused lineup request raises the error flow and leaves the screen without channels
        SignedIn.prefs.edit().putString("token", "expired").commit()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val activity = scenario.get()
            runUntil { activity.binding.noChannel.visibility == View.VISIBLE }
            // The error flow's replay cache holds exactly one true, and no channel plays.
            assertEquals(listOf(true), ViewModelProvider(activity)[ChannelViewModel::class.java].errorFlow.replayCache)
            assertNull(activity.playingChannel())
        }
    }

    /** The menu's Channels entry opens the drawer on the categories. */
    private fun categoryRows(activity: MainActivity): List<View> {
        // Right opens the menu, and center on its label opens the drawer on the categories. The
        // idle lets the rows lay out.
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT)
        press(activity.binding.menuLabel, KeyEvent.KEYCODE_DPAD_CENTER)
        SignedIn.idle(200)
        return SignedIn.rows(activity.binding.verticalGrid)
    }

    /**
     * Focuses before the key press, since center acts on the focused row.
     */
    private fun choose(row: View) {
        row.requestFocus()
        press(row, KeyEvent.KEYCODE_DPAD_CENTER)
    }

    @Test
    fun aCategoryShowsItsChannelsFromTheWholeLineup() {
        SignedIn.user("bruno", "bruno123")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val activity = ready(scenario)
            val categories = categoryRows(activity)
            assertTrue(activity.isMenuOpen())
            // Category row 1 holds a single channel. Its name appears in the title and is stored
            // under categoryName.
            choose(categories[1])
            assertEquals(listOf("3 - Esporte Mais "), titles(activity.binding.itemGrid))
            assertEquals("Esportes", activity.binding.categoryTitle.text.toString())
            assertEquals("Esportes", SignedIn.prefs.getString("categoryName", ""))
            // a second category is filtered from the whole lineup, not from the first one's channels
            choose(categories[2])
            assertEquals(listOf("5 - Noite Adulta "), titles(activity.binding.itemGrid))
            assertEquals("Adultos", activity.binding.categoryTitle.text.toString())
        }
    }

    @Test
    fun aCategoryWithoutANameShowsItsChannelsUnderAnEmptyTitle() {
        // A copy of the categories whose second entry has no name, so the shared data stays
        // unchanged.
        val categories = StandIn.data.getAsJsonArray("categories").deepCopy().apply { get(1).asJsonObject.remove("name") }
        StandIn.withStandIn("categories", categories) {
            SignedIn.user("bruno", "bruno123")
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                val activity = ready(scenario)
                choose(categoryRows(activity)[1])
                assertEquals(listOf("3 - Esporte Mais "), titles(activity.binding.itemGrid))
                // A category with no name still filters its channels, and the title is set to an
                // empty string rather than left with old text.
                assertEquals("", activity.binding.categoryTitle.text.toString())
            }
        }
    }

    @Test
    fun aFocusedRowTintsAndClosesTheDrawerAfterTenSeconds() {
        SignedIn.user("bruno", "bruno123")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val activity = ready(scenario)
            // D-pad center opens the drawer on the channel row being played
            press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
            assertTrue(activity.isMenuOpen())
            // The row of the channel playing, row 0, gets the focus when the drawer opens.
            val channel = SignedIn.rows(activity.binding.itemGrid)[0]
            assertTrue(channel.hasFocus())
            val title = channel.findViewById<TextView>(R.id.menu_item_text)!!
            // A focused row's text is tinted black.
            assertEquals(Color.BLACK, title.currentTextColor)
            // Worked timing: still open after 9,000 ms and closed after 10,100 ms, so the drawer
            // closes after ten seconds.
            SignedIn.idle(9_000)
            assertTrue(activity.isMenuOpen())
            SignedIn.idle(1_100)
            assertFalse(activity.isMenuOpen())

            // the menu's entries tint while focused
            press(activity, KeyEvent.KEYCODE_DPAD_RIGHT)
            // Focus moving between menu entries turns the new one black and the old one back to
            // white.
            assertEquals(Color.BLACK, activity.binding.menuLabel.currentTextColor)
            activity.binding.moviesMenu.requestFocus()
            assertEquals(Color.BLACK, activity.binding.moviesMenu.currentTextColor)
            assertEquals(Color.WHITE, activity.binding.menuLabel.currentTextColor)

            // the same timeout for a category row, reached through the menu's Channels entry
            activity.binding.menuLabel.requestFocus()
            press(activity.binding.menuLabel, KeyEvent.KEYCODE_DPAD_CENTER)
            SignedIn.idle(200)
            val category = SignedIn.rows(activity.binding.verticalGrid)[0]
            assertTrue(category.hasFocus())
            // The same ten seconds for a category row: still open at 9,500 ms, closed at 10,100
            // ms.
            SignedIn.idle(9_500)
            assertTrue(activity.isMenuOpen())
            SignedIn.idle(600)
            assertFalse(activity.isMenuOpen())
        }
    }

    @Test
    fun theUpdateCheckReadsTheServersDescription() {
        SignedIn.user("bruno", "bruno123")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val activity = ready(scenario)
            // The update description comes from the server. updateInfo is set once it is parsed,
            // with the version it declares.
            runUntil { activity.updateInfo != null }
            assertEquals("1.6.5", activity.updateInfo!!.version)
            assertFalse(activity.updateFailed)
        }
    }

    @Test
    fun aFailedUpdateCheckIsReported() {
        SignedIn.user("bruno", "bruno123")
        // a provider address whose server has no update description
        SignedIn.prefs.edit().putString("baseUrl", "http://localhost:8480/none/").commit()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val activity = ready(scenario)
            runUntil { activity.updateFailed }
            // Exactly one request for the update file under the new path, and the failure is
            // recorded in updateFailed.
            assertEquals(1, requests("GET /none/apks/update-stb.xml").size)
        }
    }

    @Test
    fun theGuideShowsTheServersProgrammesAndTunesWhatIsClicked() {
        val token = SignedIn.user("bruno", "bruno123").token
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val activity = ready(scenario)
            // The guide key opens the guide in the panel, under PANEL_TAG.
            press(activity, KeyEvent.KEYCODE_GUIDE)
            val guide = activity.supportFragmentManager.findFragmentByTag(MainActivity.PANEL_TAG) as GuidePresenter
            val grid = guide.programGuideGrid()
            fun row(position: Int) = grid.findViewHolderForAdapterPosition(position) as ProgramGuideRowHolder
            // Waits until row 0 has programme cells and holds the focus, as the guide loads its
            // rows asynchronously.
            runUntil { row(0).gridView.programs.childCount > 0 && row(0).gridView.hasFocus() }
            // One guide row for each of the five channels.
            assertEquals(5, grid.adapter!!.itemCount)
            assertEquals("1 - Canal Um", row(0).titleView.text.toString())
            // the player's request for its programme line, and the guide's
            assertEquals(2, requests("GET /channels/canalum/guide?t=$token&start=").size)
            // the channel on air has the stand-in's programmes of its schedule; the row names the one on now
            val schedule = setOf("Bom Dia", "Sessao da Tarde", "Novela")
            assertTrue(SignedIn.rows(row(0).gridView.programs).all { (it as ProgramGuideItemView).schedule!!.program.title in schedule })
            assertTrue(row(0).descriptionView.text.toString() in schedule)

            // a later programme shows its details
            val programs = row(0).gridView.programs
            // Scrolls to the last programme so that its cell is laid out and can take the focus.
            programs.scrollToPosition(programs.adapter!!.itemCount - 1)
            SignedIn.idle(100)
            val later = SignedIn.rows(programs).last() as ProgramGuideItemView
            later.requestFocus()
            press(later, KeyEvent.KEYCODE_DPAD_CENTER)
            val details = guide.requireView().findViewById<TextView>(R.id.guide_details)!!.text.toString()
            // The details start with the programme's title, and the selected schedule is the same
            // object as the cell's.
            assertTrue(details.startsWith(later.schedule!!.program.title))
            assertSame(later.schedule, ScheduleCache.selectedSchedule)
            // Showing details does not tune: channel 101 is still playing.
            assertEquals(101, activity.playingChannel()!!.id)

            // a channel tunes it and closes the guide (its cell takes the focus from its first programme)
            SignedIn.rows(row(1).gridView.programs)[0].requestFocus()
            assertTrue(row(1).rowContainer.requestFocus())
            press(row(1).rowContainer, KeyEvent.KEYCODE_DPAD_CENTER)
            // Center on a channel cell hides the panel and tunes that channel, 102.
            assertEquals(View.GONE, activity.binding.panelContainer.visibility)
            assertEquals(102, activity.playingChannel()!!.id)
        }
    }

    @Test
    fun logoutEndsTheSessionAndReturnsToSignIn() {
        SignedIn.user("bruno", "bruno123")
        // The refresh token is kept before logout clears the preferences.
        val rtoken = SignedIn.prefs.getString("rtoken", "")!!
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val activity = ready(scenario)
            logout(activity)
            runUntil { shadowOf(activity).peekNextStartedActivity() != null }
            assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            // Logout clears every preference and empties the channels in Room.
            assertTrue(SignedIn.prefs.all.isEmpty())
            runBlocking(Dispatchers.IO) {
                assertTrue(SignedIn.channels.getChannels().isEmpty())
                // the server ended the session of the refresh token sent
                assertTrue(AppModule.provideAuthRepository(SignedIn.graph.retrofit()).renewToken(rtoken) is Resource.Error)
            }
        }
    }

    @Test
    fun aRefusedLogoutKeepsTheScreen() {
        SignedIn.user("bruno", "bruno123")
        val rtoken = SignedIn.prefs.getString("rtoken", "")!!
        // the session has already ended elsewhere
        runBlocking { AuthService(SignedIn.app, SignedIn.prefs).logout(rtoken, "") }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val activity = ready(scenario)
            // PUT requests to /auth so far, so the wait below sees this logout's request.
            val before = requests("PUT /auth").size
            logout(activity)
            runUntil { requests("PUT /auth").size > before }
            // Half a second after the refusal, no activity has been started and Room still holds
            // all five channels.
            SignedIn.idle(500)
            assertNull(shadowOf(activity).peekNextStartedActivity())
            runBlocking(Dispatchers.IO) { assertEquals(5, SignedIn.channels.getChannels().size) }
        }
    }

    /** The menu's logout entry, then the session panel's button, by D-pad. */
    private fun logout(activity: MainActivity) {
        // Opens the menu and focuses its logout entry. Center opens the session panel under
        // PANEL_TAG.
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT)
        activity.binding.logoutMenu.requestFocus()
        press(activity.binding.logoutMenu, KeyEvent.KEYCODE_DPAD_CENTER)
        val session = activity.supportFragmentManager.findFragmentByTag(MainActivity.PANEL_TAG) as SessionFragment
        val button = session.requireView().findViewById<View>(R.id.logout)!!
        // The panel's logout button must already hold the focus when it opens, for a remote to
        // reach it.
        assertTrue(button.hasFocus())
        press(button, KeyEvent.KEYCODE_DPAD_CENTER)
    }
}
