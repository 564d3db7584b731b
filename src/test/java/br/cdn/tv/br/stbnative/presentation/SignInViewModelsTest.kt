/*
 * Tests LoginViewModel and ProvidersViewModel against the StandIn server, both built through
 * ProgramViewModels. The tests cover the events of one sign-in request, the renewal of a refresh
 * token, and the states of the provider list. Before each test the server is initialised, then a
 * fresh ProgramViewModels is built, and its database is closed afterwards. Results arrive on the
 * main looper, so each check waits with idleMainUntil before asserting.
 */
package br.cdn.tv.br.stbnative.presentation

import androidx.lifecycle.viewModelScope
import br.cdn.tv.br.stbnative.StandIn
import br.cdn.tv.br.stbnative.data.di.AppModule
import br.cdn.tv.br.stbnative.data.remote.ProvidersApi
import br.cdn.tv.br.stbnative.data.remote.responses.Provider
import br.cdn.tv.br.stbnative.presentation.auth.AuthDTO
import br.cdn.tv.br.stbnative.presentation.auth.AuthResponseDTO
import br.cdn.tv.br.stbnative.presentation.auth.LoginEvent
import br.cdn.tv.br.stbnative.presentation.auth.LoginViewModel
import br.cdn.tv.br.stbnative.presentation.auth.renew.AuthRenewResponseDTO
import br.cdn.tv.br.stbnative.presentation.auth.searchProviders.ProvidersViewModel
import br.cdn.tv.br.stbnative.utils.ResultState
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import presentation.state.DataState
import presentation.state.ErrorState
import presentation.state.LoadingState
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class SignInViewModelsTest {
    /**
     * It is lateinit because setUp builds it only after the server has been initialised.
     */
    private lateinit var program: ProgramViewModels

    @Before
    fun setUp() {
        StandIn.server
        program = ProgramViewModels()
    }

    @After
    fun tearDown() = program.close()

    /** The events one sign-in request gives, collected as the sign-in screen collects them. */
    private fun signInEvents(user: String, password: String): List<LoginEvent> {
        val model = program.build<LoginViewModel>()
        val events = mutableListOf<LoginEvent>()
        // Collection starts before authTask is called. The list is returned once it holds two
        // events: Loading, then the outcome.
        model.viewModelScope.launch { model.loginEvents.collect { events += it } }
        model.authTask(AuthDTO(user, password))
        idleMainUntil { events.size == 2 }
        return events
    }

    @Test
    fun signInEvents() {
        val success = signInEvents("ana", "ana123")
        assertEquals(LoginEvent.Loading, success[0])
        assertEquals("ana@example.com", ((success[1] as LoginEvent.Success).data as AuthResponseDTO).email)

        // A wrong password gives Error, not ConnectionError.
        assertEquals(listOf(LoginEvent.Loading, LoginEvent.Error), signInEvents("ana", "errada"))

        // Pointing baseUrl at port 9 on localhost, where nothing answers, makes the same
        // credentials end in ConnectionError.
        program.prefs.edit().putString("baseUrl", "http://localhost:9/").commit()
        assertEquals(listOf(LoginEvent.Loading, LoginEvent.ConnectionError), signInEvents("ana", "ana123"))
    }

    @Test
    fun renewalAfterSignInEndsInSuccessOrError() {
        val session = program.signIn("bruno", "bruno123")
        val model = program.build<LoginViewModel>()

        model.saveRefreshToken(session.rtoken)
        idleMainUntil { model.renewal.value != ResultState.Loading }
        val renewed = (model.renewal.value as ResultState.Success<AuthRenewResponseDTO>).data
        // A successful renewal returns a token different from the one sign-in gave.
        assertNotEquals(session.token, renewed.token)

        // An unknown refresh token ends in ResultState.Error.
        model.saveRefreshToken("unknown")
        idleMainUntil { model.renewal.value != ResultState.Loading }
        assertTrue(model.renewal.value is ResultState.Error)
    }

    @Test
    fun providersStates() {
        val model = program.build<ProvidersViewModel>()
        // The view model starts loading as soon as it is built, so its first state is
        // LoadingState.
        assertEquals(LoadingState, model.state.value)
        idleMainUntil { model.state.value != LoadingState }
        val providers = (model.state.value as DataState<*>).data.map { (it as Provider).name }
        // The directory lists exactly these two providers, in this order.
        assertEquals(listOf("Local TLS", "Local Backup"), providers)

        // a directory that does not answer (the configured one is fixed in the assets)
        val api = Retrofit.Builder().baseUrl("http://localhost:9/").addConverterFactory(GsonConverterFactory.create())
            .build().create(ProvidersApi::class.java)
        // Built by hand around the unreachable API, outside the component, this view model cannot
        // reach any directory and ends in ErrorState.
        val unreachable = ProvidersViewModel(AppModule.provideProviderRepository(api))
        idleMainUntil { unreachable.state.value != LoadingState }
        assertTrue(unreachable.state.value is ErrorState)
    }
}
