package br.cdn.tv.br.stbnative.presentation

import app.di.SingletonComponent
import br.cdn.tv.br.stbnative.StandIn
import br.cdn.tv.br.stbnative.presentation.channel.data.Categories
import br.cdn.tv.br.stbnative.presentation.channel.data.ChannelData
import br.cdn.tv.br.stbnative.presentation.profile.ProfileViewModel
import br.cdn.tv.br.stbnative.presentation.profile.language.LocaleHelper
import br.cdn.tv.br.stbnative.presentation.profile.restrictAccess.AdultPasswordViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import presentation.state.LoadFailure
import presentation.state.LoadSuccess

@RunWith(RobolectricTestRunner::class)
class ProfileViewModelsTest {
    private val program = ProgramViewModels()

    @After
    fun tearDown() = program.close()

    @Test
    fun parentalPasswordChangeSucceedsOrFails() {
        StandIn.server
        val token = program.signIn("bruno", "bruno123").token
        val model = program.build<AdultPasswordViewModel>()

        model.changePassword("4321", token)
        idleMainUntil { model.adultPassword.value != null }
        assertEquals(LoadSuccess, model.adultPassword.value)

        for ((parpass, session) in listOf("4321" to "expired", "" to token)) {
            model.resetState()
            model.changePassword(parpass, session)
            idleMainUntil { model.adultPassword.value != null }
            assertEquals(LoadFailure, model.adultPassword.value)
        }
        model.changePassword("0000", token)
        idleMainUntil { model.adultPassword.value == LoadSuccess }
    }

    @Test
    fun signOutWipesPrefsAndTables() = runBlocking(Dispatchers.IO) {
        program.prefs.edit().putString("token", "t").putString("userName", "Ana").putString("baseUrl", "https://x").commit()
        val channels = SingletonComponent.getChannelsRepository(program.singleton)
        val categories = SingletonComponent.getCategoryRepository(program.singleton)
        channels.saveAllChannels(listOf(ChannelData(false, listOf(1L), "g", "h", "", 1, "", "Um", 1, "", 0)))
        categories.saveAllCategories(listOf(Categories(1, "Abertos", 0, null)))

        program.build<ProfileViewModel>().logout()

        assertTrue(program.prefs.all.isEmpty())
        val deadline = System.currentTimeMillis() + 10_000
        while ((channels.getChannels().isNotEmpty() || categories.getAllCategories().isNotEmpty()) &&
            System.currentTimeMillis() < deadline
        ) {
            Thread.sleep(20)
        }
        assertTrue(channels.getChannels().isEmpty())
        assertTrue(categories.getAllCategories().isEmpty())
    }

    @Test
    fun storedLanguageIsAppliedToAContext() {
        assertEquals("pt", LocaleHelper.getCurrentLanguage(program.app))

        val english = LocaleHelper.setLocale(program.app, "en")

        assertEquals("en", english.resources.configuration.locales[0].language)
        assertEquals("en", LocaleHelper.getCurrentLanguage(program.app))
    }
}
