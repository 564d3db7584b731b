/*
 * Checks that VodViewModel finds and plays the next episode of a series after a sign-in at the
 * StandIn server. The next helper asks for the episode that follows the one playing and waits for
 * hasNextEpisode to be set. It then returns that flag and calls playNextEpisode, whose result
 * shows in initialState.
 */
package br.cdn.tv.br.stbnative.presentation

import br.cdn.tv.br.stbnative.StandIn
import br.cdn.tv.br.stbnative.presentation.player.VodViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VodViewModelTest {
    private val program = ProgramViewModels()

    @After
    fun tearDown() = program.close()

    @Test
    fun nextEpisodeFollowsTheSeasonsInOrder() {
        StandIn.server
        val session = program.signIn("ana", "ana123")
        val model = program.build<VodViewModel>()
        val next = { playing: String ->
            model.fetchNextEpisode(session.email, playing, session.token)
            idleMainUntil { model.hasNextEpisode.value != null }
            model.hasNextEpisode.value.also { model.playNextEpisode() }
        }

        model.fetchNextEpisode(session.email, "vila_serie_s1e2", session.token)
        idleMainUntil { model.hasNextEpisode.value == true }
        // held back until the end-of-title countdown runs out
        assertEquals(null, model.initialState.value)
        model.playNextEpisode()
        assertEquals("vila_serie_s1e3", model.initialState.value?.name)
        assertEquals(true, next("vila_serie_s1e3"))
        assertEquals("vila_serie_s2e1", model.initialState.value?.name)

        // The last episode of the series and a title outside it both report false. In each case
        // initialState keeps the first episode of season 2.
        for (last in listOf("vila_serie_s2e2", "o_grande_rio")) {
            assertEquals(false, next(last))
            assertEquals("vila_serie_s2e1", model.initialState.value?.name)
        }
    }
}
