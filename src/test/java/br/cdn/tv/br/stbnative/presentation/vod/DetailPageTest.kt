package br.cdn.tv.br.stbnative.presentation.vod

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.StandIn
import br.cdn.tv.br.stbnative.data.repository.VodService
import br.cdn.tv.br.stbnative.presentation.DetailActivity
import br.cdn.tv.br.stbnative.presentation.VodActivity
import br.cdn.tv.br.stbnative.presentation.compose.confirmEmail.EmailConfirmActivity
import br.cdn.tv.br.stbnative.presentation.idleMainUntil
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity
import br.cdn.tv.br.stbnative.utils.config.Config
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The detail page of a title, with play and resume, the buy dialog and e-mail gate, seasons and episodes. */
@RunWith(RobolectricTestRunner::class)
class DetailPageTest {

    @Test
    fun clickedTitleOpensItsDetailAndPlayResumesWhereTheAccountStopped() {
        val prefs = signIn("bruno", "bruno123")
        // Seeds a resume point of 25 for this title before the catalogue opens, so the play intent
        // below must carry watchingTime 25.
        runBlocking { VodService(Config(ApplicationProvider.getApplicationContext(), prefs), prefs).updateTime("o_grande_rio", 25) }
        // The intent returned from the use block outlives the catalogue scenario, which is closed
        // before the detail page launches.
        val detail = ActivityScenario.launch(VodActivity::class.java).use { catalogue ->
            idleMainUntil { catalogue.get { it.findViewById<RecyclerView>(R.id.vod_row_items)?.getChildAt(0) != null } }
            // Clicks the first card of the first row, which is expected to be the title whose time
            // was seeded above.
            catalogue.onActivity { it.findViewById<RecyclerView>(R.id.vod_row_items).getChildAt(0).performClick() }
            started(catalogue)!!
        }
        ActivityScenario.launch<DetailActivity>(detail).use { scenario ->
            scenario.loaded()
            scenario.onActivity {
                assertEquals("O Grande Rio", it.findViewById<TextView>(R.id.detail_title).text.toString())
                // A movie hides the season spinner; the series test below expects it visible.
                assertEquals(View.GONE, it.spinner.visibility)
                it.playButton.press()
                val play = started(scenario)!!
                assertEquals(PlaybackActivity::class.java.name, play.component!!.className)
                assertEquals("o_grande_rio", play.getStringExtra("vodName"))
                assertEquals("O Grande Rio", play.getStringExtra("title"))
                assertEquals(25L, play.getLongExtra("watchingTime", 0L))
                it.returnButton.press()
                assertTrue(it.isFinishing)
            }
        }
    }

    @Test
    fun paidTitleAsksToConfirmTheEmailThenToBuyAndPlaysOnceBought() {
        signIn("ana", "ana123")
        // A lambda so each call counts the log afresh; comparing two calls measures the
        // entitlement checks made in between.
        val checks = { StandIn.server.requestLog().count { it.contains("/accounts/tvod/ana@example.com/estreia_paga") } }
        open("estreia_paga", "Estreia Paga").use { scenario ->
            scenario.loaded()
            // Snapshot taken after the first load, so later growth can only come from the periodic
            // re-check.
            val loadChecks = checks()
            assertTrue(loadChecks > 0)
            scenario.onActivity { it.playButton.press() }
            // Without a validated e-mail in preferences, play goes to the confirmation screen
            // first.
            assertEquals(EmailConfirmActivity::class.java.name, started(scenario)!!.component!!.className)

            // confirmed (as the confirmation screen leaves it): not bought, so the buy dialog
            scenario.onActivity {
                // Sets the flag exactly as the confirmation screen would, without running that
                // screen.
                it.sharedPreferences.edit().putString("validated_email", "true").commit()
                it.playButton.press()
                // Not bought: nothing is started, and a dialog is shown instead.
                assertNull(started(scenario))
                val dialog = ShadowDialog.getLatestDialog()
                assertTrue(dialog.isShowing)
                // DPAD_CENTER on the dialog dismisses it.
                dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
                assertFalse(dialog.isShowing)
            }
            // asked again every 5 s, as the purchase is made outside the app
            seconds(5)
            idleMainUntil { checks() > loadChecks }
        }
        // bought (the purchase recorded at the stand-in for this run): plays
        val users = StandIn.data.get("users").deepCopy().asJsonArray
        users.map { it.asJsonObject }.first { it.get("username").asString == "bruno" }.getAsJsonArray("tvod").add("estreia_paga")
        StandIn.withStandIn("users", users) {
            // Signs in again inside the block, so the session is built against the replaced users.
            signIn("bruno", "bruno123")
            open("estreia_paga", "Estreia Paga").use { scenario ->
                scenario.loaded()
                scenario.onActivity { it.playButton.press() }
                assertEquals("estreia_paga", started(scenario)!!.getStringExtra("vodName"))
            }
        }
    }

    @Test
    fun seasonChoiceListsItsEpisodesAndTheFocusedOnePlays() {
        signIn("bruno", "bruno123")
        open("vila_serie", "A Vila").use { scenario ->
            scenario.loaded()
            scenario.onActivity {
                assertEquals(View.VISIBLE, it.spinner.visibility)
                // The labels are the season string plus a space and the number, e.g. for n = 2 it
                // is getString(R.string.season) + " 2".
                assertEquals((1..2).map { n -> it.getString(R.string.season) + " $n" }, (0..1).map { i -> it.spinner.adapter.getItem(i) })
                // Index 1 picks the second season, whose two episodes the next wait expects.
                it.spinner.setSelection(1)
            }
            idleMainUntil { scenario.get { it.episodeFragment.items.size == 2 } }
            scenario.onActivity {
                // The episode list is the first child of the detail_episodes container.
                val episodes = it.findViewById<android.view.ViewGroup>(R.id.detail_episodes).getChildAt(0) as android.view.ViewGroup
                assertEquals(2, episodes.childCount)
                episodes.getChildAt(0).requestFocus()
                // Only ACTION_DOWN is sent; the first episode of season 2 is expected to start.
                episodes.getChildAt(0).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
                val play = started(scenario)!!
                assertEquals("vila_serie_s2e1", play.getStringExtra("vodName"))
                assertEquals("A Vila", play.getStringExtra("title"))
            }
        }
    }

    @Test
    fun titleThatCannotBeLoadedShowsTheErrorAndTheReturnButton() {
        signIn("bruno", "bruno123")
        open("sem_titulo", "Sem Título").use { scenario ->
            idleMainUntil { scenario.get { it.findViewById<View>(R.id.detail_error).visibility == View.VISIBLE } }
            scenario.onActivity {
                assertEquals(View.GONE, it.loading.visibility)
                assertEquals(View.GONE, it.playButton.visibility)
                // With play hidden, focus goes to the return button so the remote can still leave.
                assertTrue(it.returnButton.hasFocus())
                it.returnButton.press()
                assertTrue(it.isFinishing)
            }
        }
    }

    /** The detail page as a catalogue card opens it. */
    private fun open(name: String, title: String) = ActivityScenario.launch<DetailActivity>(
        Intent(ApplicationProvider.getApplicationContext(), DetailActivity::class.java)
            .putExtra("vodName", name).putExtra("title", title)
    )

    /**
     * Times out for a page that never shows its play button, as in the error test.
     */
    private fun ActivityScenario<DetailActivity>.loaded() =
        idleMainUntil { get { it.playButton.visibility == View.VISIBLE } }
}
