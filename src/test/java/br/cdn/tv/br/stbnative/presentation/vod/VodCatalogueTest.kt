/*
 * Robolectric tests of VodActivity and its VodPageFragment. They cover the main-menu route into
 * the catalogue, the error pane with its growing retry countdown, and the banner that follows
 * focus. A failed load is caused by replacing the stored token with "expired" and undone by
 * writing the saved token back. The tests rely on later requests picking up the value in
 * preferences. The helpers poll through idleMainUntil and fetch the page fragment again on every
 * pass, because a retry puts in a new fragment.
 */
package br.cdn.tv.br.stbnative.presentation.vod

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import app.di.VodPageFragment
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.StandIn
import br.cdn.tv.br.stbnative.presentation.MainActivity
import br.cdn.tv.br.stbnative.presentation.VodActivity
import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity
import br.cdn.tv.br.stbnative.presentation.idleMainUntil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The VOD catalogue rows, its failed load and retry, and the banner of the selected title. */
@RunWith(RobolectricTestRunner::class)
class VodCatalogueTest {

    @Test
    fun moviesEntryOfTheMainScreenOpensTheCatalogueRows() {
        StandIn.server
        lateinit var main: Intent
        ActivityScenario.launch(LoginActivity::class.java).use { login ->
            login.onActivity {
                it.binding.usernameInput.setText("bruno")
                it.binding.passwordInput.setText("bruno123")
                it.binding.loginButton.performClick()
            }
            // also stores the started intent in main; the wait ends as soon as the login screen
            // starts something.
            idleMainUntil { started(login)?.also { main = it } != null }
        }
        ActivityScenario.launch<MainActivity>(main).use { scenario ->
            idleMainUntil { scenario.get { it.channelsFlow != null } }
            scenario.onActivity { it.binding.moviesMenu.performClick() }
            val vod = started(scenario)!!
            assertEquals(VodActivity::class.java.name, vod.component!!.className)
            ActivityScenario.launch<VodActivity>(vod).use { catalogue ->
                val rows = catalogue.rows()
                catalogue.onActivity {
                    assertEquals(View.VISIBLE, it.page().vodFrag.visibility)
                    assertEquals(View.GONE, it.page().errorFrag.visibility)
                    assertEquals(View.GONE, it.loading.visibility)
                    // The first two rows and, next, the cards laid out in the first row.
                    assertEquals(listOf("Destaques", "Lancamentos"), (0..1).map { i -> rows.row(i).first })
                    assertEquals(listOf("O Grande Rio", "A Vila"), rows.row(0).second)
                }
            }
        }
    }

    @Test
    fun failedLoadShowsTheErrorPaneAndRetriesAfter10Then20Seconds() {
        val prefs = signIn("ana", "ana123")
        // Keeps the real token so it can be written back before a retry.
        val token = prefs.getString("token", "")
        prefs.edit().putString("token", "expired").commit()
        ActivityScenario.launch(VodActivity::class.java).use { scenario ->
            val first = scenario.failedPage("10s")
            scenario.onActivity {
                assertEquals(View.GONE, it.page().vodFrag.visibility)
                assertEquals(View.GONE, it.loading.visibility)
            }
            seconds(9)
            // 10 s minus the 9 s just advanced leaves "1s" on the first page's countdown.
            scenario.onActivity { assertEquals("1s", first.countText.text.toString()) }
            seconds(1)
            // a fresh page loads again, fails again, and waits twice as long
            assertNotSame(first, scenario.failedPage("20s"))
            // The token is restored before the 20 s run out, so the second retry loads.
            prefs.edit().putString("token", token).commit()
            seconds(20)
            // Two rows once the retry succeeds.
            assertEquals(2, scenario.rows().adapter!!.itemCount)
            scenario.onActivity { assertEquals(View.GONE, it.page().errorFrag.visibility) }
        }
    }

    @Test
    fun selectingATitleShowsItsBanner() {
        val prefs = signIn("bruno", "bruno123")
        val token = prefs.getString("token", "")
        ActivityScenario.launch(VodActivity::class.java).use { scenario ->
            val rows = scenario.rows()
            // The inner card list of a given row; the !! throws if that row has no view holder
            // laid out.
            val cards = { row: Int ->
                rows.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<RecyclerView>(R.id.vod_row_items)
            }
            // the rows take the focus, and with it the first title
            idleMainUntil { scenario.get { it.page().imgBanner.drawable != null } }
            scenario.onActivity {
                with(it.page()) {
                    assertEquals("O Grande Rio", title.text.toString())
                    assertEquals("Um pescador enfrenta a cheia do rio.", description.text.toString())
                    assertEquals("2019", releaseYear.text.toString())
                    assertEquals("1min", movieSize.text.toString())
                    assertEquals("Drama", genre.text.toString())
                    // createdFromResId identifies which drawable resource the age badge's
                    // background came from.
                    assertEquals(R.drawable.ic_12, shadowOf(ageRestriction.background).createdFromResId)
                }
            }
            // The banner image is requested at a fixed size suffix appended to the thumbnail name.
            assertTrue(StandIn.server.requestLog().any { it.endsWith("/o_grande_rio_thumbnail.png_640_360") })

            // a failed metadata load leaves the banner as it was
            prefs.edit().putString("token", "expired").commit()
            scenario.onActivity { cards(1).getChildAt(0).requestFocus() }
            // Wait until the failing metadata request is made. Then sleep in real time so its
            // response can arrive off the main thread, and idle so the result is delivered.
            idleMainUntil { StandIn.server.requestLog().any { it.contains("/estreia_paga?t=expired") } }
            Thread.sleep(300)
            idle(Duration.ofMillis(100))
            scenario.onActivity { assertEquals("O Grande Rio", it.page().title.text.toString()) }

            prefs.edit().putString("token", token).commit()
            // The second card of the first row; its banner is expected to show the series.
            scenario.onActivity { cards(0).getChildAt(1).requestFocus() }
            idleMainUntil { scenario.get { it.page().title.text.toString() == "A Vila" } }
            scenario.onActivity {
                // A series shows a season count where a movie shows its length.
                assertEquals("2 Temporada(s)", it.page().movieSize.text.toString())
                assertEquals("Comedia", it.page().genre.text.toString())
            }
        }
    }

    /**
     * The cast fails if vod_container holds any other fragment.
     */
    private fun VodActivity.page() = supportFragmentManager.findFragmentById(R.id.vod_container) as VodPageFragment

    /** The catalogue rows, once the page shows them. */
    private fun ActivityScenario<VodActivity>.rows(): RecyclerView {
        var rows: RecyclerView? = null
        idleMainUntil {
            // Re-read on each pass because a retry replaces the page; the view is null until the
            // fragment creates it, hence the nullable cast.
            onActivity { rows = it.page().listFragment.view as RecyclerView? }
            (rows?.adapter?.itemCount ?: 0) > 0 && rows!!.childCount > 0
        }
        return rows!!
    }

    /** A row's title and the titles of its cards. */
    private fun RecyclerView.row(i: Int): Pair<String, List<String>> {
        // Works only for rows with a laid-out holder, and the !! throws otherwise; cards covers
        // only attached children.
        val view = findViewHolderForAdapterPosition(i)!!.itemView
        val cards = view.findViewById<RecyclerView>(R.id.vod_row_items)
        return view.findViewById<TextView>(R.id.vod_row_title).text.toString() to
            (0 until cards.childCount).map {
                cards.getChildAt(it).findViewById<TextView>(R.id.vod_card_title).text.toString()
            }
    }

    /** The page showing the error pane with the countdown at text. */
    private fun ActivityScenario<VodActivity>.failedPage(text: String): VodPageFragment {
        var page: VodPageFragment? = null
        idleMainUntil {
            onActivity { page = it.page() }
            // The view is checked first, before the error pane and countdown of a fragment that
            // may not be created yet are read.
            page!!.view != null && page!!.errorFrag.visibility == View.VISIBLE && page!!.countText.text.toString() == text
        }
        return page!!
    }
}
