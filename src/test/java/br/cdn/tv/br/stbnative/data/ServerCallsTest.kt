/*
 * Drives the app's repositories and services, wired as AppModule builds them, against the StandIn
 * server over HTTP and HTTPS. Most tests first log in for a token, then check one area: sign-in
 * results, renewal and logout, the lineup and one channel, the guide window, DRM licences and the
 * parental password, how flows pass on a collector's failure, and the providers directory. The
 * token "expired" drives each error path.
 */
package br.cdn.tv.br.stbnative.data

import android.content.Context
import android.content.SharedPreferences
import androidx.test.core.app.ApplicationProvider
import app.auth2.AuthService
import app.player2.ChannelService
import br.cdn.tv.br.stbnative.StandIn
import br.cdn.tv.br.stbnative.data.di.AppModule
import br.cdn.tv.br.stbnative.data.di.DatabaseModule
import br.cdn.tv.br.stbnative.data.model.CategoriesResponse
import br.cdn.tv.br.stbnative.data.repository.AuthRepository
import br.cdn.tv.br.stbnative.presentation.auth.AuthDTO
import br.cdn.tv.br.stbnative.presentation.auth.AuthResponseDTO
import br.cdn.tv.br.stbnative.presentation.auth.renew.AuthRenewResponseDTO
import br.cdn.tv.br.stbnative.presentation.channel.data.ChannelData
import br.cdn.tv.br.stbnative.utils.Resource
import br.cdn.tv.br.stbnative.utils.Status
import br.cdn.tv.br.stbnative.utils.config.Config
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import unnamed.Loading
import unnamed.Success
import unnamed.Unauthorized

/** The app's server calls, through its repositories and services as AppModule joins them, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ServerCallsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var prefs: SharedPreferences

    @Before
    fun setUp() {
        // Starting the server first sets the trust-store properties before any OkHttp client is
        // built.
        StandIn.server
        prefs = AppModule.provideSharedPreferences(context)
    }

    /**
     * Each call builds the chain anew from prefs. The HTTPS test writes baseUrl before calling it.
     */
    private fun retrofit(): Retrofit = AppModule.provideRetrofit(
        AppModule.provideBaseUrlManager(context, prefs),
        AppModule.provideOkHttpClient(AppModule.provideLoggingInterceptor())
    )

    private fun authRepository() = AppModule.provideAuthRepository(retrofit())

    /**
     * The !! makes a failed login throw here instead of returning null.
     */
    private fun login(user: String, password: String): AuthResponseDTO = runBlocking {
        authRepository().authenticate(AuthDTO(user, password)).body()!!
    }

    @Test
    fun signInOverHttpsAndWrongPassword() = runBlocking<Unit> {
        // a chosen provider: the https side, trusted through the run's trust store
        prefs.edit().putString("baseUrl", StandIn.HTTPS_BASE).commit()
        val repository = authRepository()

        // handleApiCallFlow emits Loading and then one result, as the lists of exactly two values
        // show for both calls.
        val good = repository.handleApiCallFlow { repository.authenticate(AuthDTO("ana", "ana123")) }.toList()
        assertEquals(Loading, good[0])
        val success = good[1] as Success
        assertEquals(200, success.code)
        val body = success.data as AuthResponseDTO
        assertEquals("ana@example.com", body.email)
        assertTrue(body.token.isNotEmpty() && body.rtoken.isNotEmpty())

        val wrong = repository.handleApiCallFlow { repository.authenticate(AuthDTO("ana", "errada")) }.toList()
        assertEquals(2, wrong.size)
        assertTrue(wrong[1] is Unauthorized)
    }

    @Test
    fun renewalThenLogoutEndsTheSession() = runBlocking<Unit> {
        val session = login("ana", "ana123")
        val service = AuthService(context, prefs)

        // Renewal returns a new token, and renewSilently with the same refresh token still
        // succeeds, so that token stays usable until logout.
        val renewed = service.renewToken(session.rtoken)
        assertEquals(Status.SUCCESS, renewed.status)
        val fresh = renewed.data as AuthRenewResponseDTO
        assertNotEquals(session.token, fresh.token)
        assertEquals(Status.SUCCESS, service.renewSilently(session.rtoken).status)

        assertEquals(Status.SUCCESS, service.logout(session.rtoken, "stb").status)

        // The refresh token is written back to prefs so that the clearing checked below can be
        // seen after the refused renewal.
        prefs.edit().putString("rtoken", session.rtoken).commit()
        val refused = service.renewToken(session.rtoken)
        assertEquals(Status.ERROR, refused.status)
        assertEquals(401, refused.code)
        assertTrue(refused.message!!.isNotEmpty())
        // a refused refresh token signs the box out: every pref is gone
        assertTrue(prefs.all.isEmpty())
        // A second logout with the ended refresh token is refused too.
        assertEquals(Status.ERROR, service.logout(session.rtoken, "stb").status)
    }

    @Test
    fun lineupAndOneChannel() = runBlocking<Unit> {
        val token = login("bruno", "bruno123").token
        val channels = AppModule.provideChannelsRepository(
            retrofit(), DatabaseModule.provideChannelDao(DatabaseModule.provideDatabase(context))
        )

        // single() shows that this flow emits one value and no Loading before it. The categories
        // arrive in the order listed.
        val lineup = channels.getAllChannelsAndCategories(token).toList().single() as Resource.Success<List<CategoriesResponse>>
        assertEquals(listOf("Abertos", "Esportes", "Adultos"), lineup.data.map { it.name })
        val adult = lineup.data.first { it.name == "Adultos" }.channels.single()
        assertEquals(18L, adult.rating)

        // An expired token yields one Error with a generic message and no data.
        assertEquals(
            Resource.Error<List<CategoriesResponse>>("An unknown error occurred.", null),
            channels.getAllChannelsAndCategories("expired").toList().single()
        )

        // fetchChannel takes an Int, so the lineup's Long id is narrowed.
        val one = ChannelService(Config(context, prefs)).fetchChannel(token, adult.id.toInt())
        assertEquals(Status.SUCCESS, one.status)
        assertEquals(adult.name, (one.data as ChannelData).name)
        assertEquals(Status.ERROR, ChannelService(Config(context, prefs)).fetchChannel("expired", adult.id.toInt()).status)
    }

    @Test
    fun guideKeepsOnlyTheWindow() = runBlocking<Unit> {
        val token = login("bruno", "bruno123").token
        val channels = AppModule.provideChannelsRepository(
            retrofit(), DatabaseModule.provideChannelDao(DatabaseModule.provideDatabase(context))
        )
        val guide = (channels.getAllChannelsAndCategories(token).toList().single() as Resource.Success).data[0].channels[0].guide
        // Guide times are written as yyyyMMddHHmmss with a zone offset, and formatting in UTC
        // gives an offset of +0000.
        val format = SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val now = System.currentTimeMillis()
        // The window runs from one hour before now to two hours after, in milliseconds.
        val start = now - 3_600_000
        val stop = now + 2 * 3_600_000

        val programmes = channels.getGuideChannel(guide, token, format.format(start), format.format(stop)).toList().single()

        assertTrue(programmes.isNotEmpty())
        programmes.forEach {
            // A programme counts as inside when it starts before the window ends and stops after
            // it begins, so programmes that cross either edge pass.
            assertTrue(it.title, format.parse(it.start)!!.time < stop && format.parse(it.stop)!!.time > start)
        }
        // Moving the start a day earlier must return more programmes, which shows the first answer
        // was limited to the window.
        val wider = channels.getGuideChannel(guide, token, format.format(start - 86_400_000), format.format(stop)).toList().single()
        assertTrue(wider.size > programmes.size)
    }

    @Test
    fun drmLicencesAndParentalPassword() = runBlocking<Unit> {
        val token = login("bruno", "bruno123").token
        val licences = AppModule.provideDRMRepository(retrofit()).getLicenses(token).toList().single()
        assertTrue(licences.data!!.widevine!!.isNotEmpty())
        assertTrue(AppModule.provideDRMRepository(retrofit()).getLicenses("expired").toList().single() is Resource.Error)

        val passwords = AppModule.providePasswordRepository(retrofit())
        assertTrue(passwords.changeAdultPassword("4321", token) is Resource.Success)
        // The expected value is the lowercase hex SHA-1 of the digits. Both getParPass and a fresh
        // login must return it.
        val sha1 = java.security.MessageDigest.getInstance("SHA-1").digest("4321".toByteArray())
            .joinToString("") { "%02x".format(it) }
        assertEquals(sha1, passwords.getParPass(token).toList().single().data!!.parpass)
        assertEquals(sha1, login("bruno", "bruno123").parpass)
        assertTrue(passwords.changeAdultPassword("4321", "expired") is Resource.Error)
        // The password is set back to 0000, and this result is not checked.
        passwords.changeAdultPassword("0000", token)
    }

    @Test
    fun aFailureOfTheCollectorReachesItUnchanged() = runBlocking<Unit> {
        val token = login("bruno", "bruno123").token
        val auth = authRepository()
        val flows = listOf(
            auth.handleApiCallFlow { auth.authenticate(AuthDTO("bruno", "bruno123")) },
            AppModule.provideDRMRepository(retrofit()).getLicenses(token),
            AppModule.providePasswordRepository(retrofit()).getParPass(token),
            AppModule.provideChannelsRepository(
                retrofit(), DatabaseModule.provideChannelDao(DatabaseModule.provideDatabase(context))
            ).getAllChannelsAndCategories(token),
        )
        val failure = IllegalStateException("the screen is gone")
        // Each collector throws on its first value other than Loading. assertSame checks that this
        // exact exception, not a wrapped or replaced one, comes out of collect.
        for (flow in flows) {
            assertSame(failure, runCatching { flow.collect { if (it != Loading) throw failure } }.exceptionOrNull())
        }
    }

    @Test
    fun providersDirectory() = runBlocking<Unit> {
        val api = AppModule.provideProvidersApi(prefs, context, AppModule.provideOkHttpClient(AppModule.provideLoggingInterceptor()))
        // getAll returns a Resource directly, not a flow. Every listed provider must name the
        // HTTPS port as its edge.
        val providers = AppModule.provideProviderRepository(api).getAll() as Resource.Success
        assertTrue(providers.data.size >= 2)
        assertTrue(providers.data.all { it.edge == "localhost:8443" })
    }
}
