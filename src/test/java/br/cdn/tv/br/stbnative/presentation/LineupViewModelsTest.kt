/*
 * Tests the channel lineup view model and PlayerViewModel, both built through ProgramViewModels.
 * The first two tests sign in to the StandIn server and run CollectChannelsCoroutine. They then
 * check the flows, the repositories and the error flow. The last two tests drive PlayerViewModel's
 * channel list, selected index and EPG state directly, using channels made in memory. Each test
 * gets a fresh ProgramViewModels, and its database is closed after the test.
 */
package br.cdn.tv.br.stbnative.presentation

import app.di.CollectChannelsCoroutine
import br.cdn.tv.br.stbnative.StandIn
import br.cdn.tv.br.stbnative.presentation.channel.PlayerViewModel
import br.cdn.tv.br.stbnative.presentation.channel.data.ChannelData
import br.cdn.tv.br.stbnative.presentation.channel.data.Epg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LineupViewModelsTest {
    private val program = ProgramViewModels()

    @After
    fun tearDown() = program.close()

    /**
     * Only id and name vary between the channels built here, so they tell them apart; every other
     * argument is fixed.
     */
    private fun channel(id: Int, name: String) =
        ChannelData(false, listOf(1L), name, "hls$id", "", id, "logo$id", name, id.toLong(), "", 0)

    @Test
    fun lineupRefreshFillsTheFlowsAndRoom() = runBlocking {
        // Reading StandIn.server initialises it before the sign-in request is made.
        StandIn.server
        val token = program.signIn("bruno", "bruno123").token
        val model = program.build<ChannelViewModel>()

        // as the sign-in does it, before the screen collects channelsFlow
        CollectChannelsCoroutine(model, token).invoke()

        // channel 3 is listed under two categories and kept once
        val numbers = listOf(1L, 2L, 3L, 4L, 5L)
        assertEquals(numbers, model.channelsFlow.first().map { it.number })
        assertEquals(listOf("Abertos", "Esportes", "Adultos"), model.categoriesFlow.value.map { it.name })
        // The repository reads run on Dispatchers.IO inside a nested runBlocking, so their
        // assertions still finish before the test returns.
        runBlocking(Dispatchers.IO) {
            assertEquals(numbers, model.channelsRepository.getChannels().map { it.number })
            // Three categories are stored, matching the three names the categories flow holds.
            assertEquals(3, model.categoryRepository.getAllCategories().size)
        }
        // A successful refresh leaves nothing in the error flow's replay cache.
        assertTrue(model.errorFlow.replayCache.isEmpty())
    }

    @Test
    fun failedRefreshRaisesTheErrorFlowOnly() = runBlocking {
        StandIn.server
        val model = program.build<ChannelViewModel>()

        // With the token "expired" the refresh fails. The error flow replays exactly one true, and
        // neither channelsFlow nor the channel repository receives any channel.
        CollectChannelsCoroutine(model, "expired").invoke()

        assertEquals(listOf(true), model.errorFlow.replayCache)
        assertTrue(model.channelsFlow.replayCache.isEmpty())
        runBlocking(Dispatchers.IO) { assertTrue(model.channelsRepository.getChannels().isEmpty()) }
    }

    @Test
    fun nextAndPreviousWrapAround() {
        val model = program.build<PlayerViewModel>()
        // An EPG state is set while no channels exist, to show that moving the selection over an
        // empty list resets it.
        model.epgState.value = Epg(101, emptyList(), 2)

        // With no channels, previous and then next leave the index at 0 and reset the EPG to
        // Epg(0, emptyList(), 0).
        model.previousChannel()
        model.nextChannel()
        assertEquals(0, model.selectedIndex)
        assertEquals(Epg(0, emptyList(), 0), model.epg.value)

        model.updateChannels("Abertos", listOf(channel(1, "Um"), channel(2, "Dois"), channel(3, "Tres")))
        // With three channels the selection wraps: previous from 0 goes to 2, and next from 2
        // returns to 0. Two more steps then reach index 2, which is "Tres".
        model.previousChannel()
        assertEquals(2, model.selectedIndex)
        model.nextChannel()
        assertEquals(0, model.selectedIndex)
        model.nextChannel()
        model.nextChannel()
        assertEquals("Tres", model.getChannelAt(model.selectedIndex).name)
    }

    @Test
    fun lookupsClampAndFallBack() {
        val model = program.build<PlayerViewModel>()
        val all = listOf(channel(1, "Um"), channel(2, "Dois"), channel(3, "Tres"))
        model.updateChannels(null, all)

        // Out-of-range indexes clamp to the ends: -3 gives the first channel and 7 gives the last.
        assertEquals("Um", model.getChannelAt(-3).name)
        assertEquals("Tres", model.getChannelAt(7).name)
        assertEquals("Dois", model.findChannelByName("Dois").name)
        // An unknown name falls back to the first channel.
        assertEquals("Um", model.findChannelByName("Cinco").name)
        model.epgState.value = Epg(2, emptyList(), 1)
        // getChannelDto carries the current epgState along with the channel at that index.
        assertEquals(Epg(2, emptyList(), 1), model.getChannelDto(1).epg)

        // an emptied list is refilled from the filtered one
        model.filteredState.value = Pair("Abertos", all)
        // After this call both findChannelByName and channelsFlow see the three channels held in
        // filteredState, so an unknown name again gives "Um".
        model.updateChannels("Abertos", emptyList())
        assertEquals("Um", model.findChannelByName("Dois x").name)
        assertEquals(3, model.channelsFlow.value.second.size)
    }
}
