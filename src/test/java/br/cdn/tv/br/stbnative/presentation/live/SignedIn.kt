package br.cdn.tv.br.stbnative.presentation.live

import android.app.Activity
import android.media.MediaFormat
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.media3.common.MimeTypes
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.CollectChannelsCoroutine
import app.di.SingletonComponent
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.StandIn
import br.cdn.tv.br.stbnative.StbNativeApplication
import br.cdn.tv.br.stbnative.data.di.AppModule
import br.cdn.tv.br.stbnative.presentation.ChannelViewModel
import br.cdn.tv.br.stbnative.presentation.auth.AuthDTO
import br.cdn.tv.br.stbnative.presentation.auth.renew.AuthRenewResponseDTO
import br.cdn.tv.br.stbnative.utils.Resource
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

/**
 * What sign-in leaves, through the app's own calls: the session in the "Storage" prefs (as
 * SaveAuthTask and ChannelListCollector write it) and, unless lineup is false, the lineup in Room.
 */
object SignedIn {
    /**
     * These are getters, so each access resolves the application, graph and providers again
     * instead of holding them across tests.
     */
    val app: StbNativeApplication get() = ApplicationProvider.getApplicationContext()
    val graph: SingletonComponent get() = app.generatedComponent() as SingletonComponent
    val prefs get() = graph.sharedPreferencesProvider.get()
    val channels get() = SingletonComponent.getChannelsRepository(graph)

    /**
     * runBlocking on Dispatchers.IO keeps the network calls off the test thread, and the caller
     * still waits for the returned DTO.
     */
    fun user(user: String, password: String, lineup: Boolean = true): AuthRenewResponseDTO = runBlocking(Dispatchers.IO) {
        // The value is discarded; the property is read only for what its access sets up before the
        // first request.
        StandIn.server
        val auth = AppModule.provideAuthRepository(graph.retrofit())
        // The !! here and the cast on the next line make a failed login or renewal throw at
        // sign-in, not later in the test.
        val login = auth.authenticate(AuthDTO(user, password)).body()!!
        val renewed = (auth.renewToken(login.rtoken) as Resource.Success).data!!
        // commit() writes synchronously, so the keys are stored before any activity launched
        // afterwards reads them.
        prefs.edit().putString("rtoken", login.rtoken).putString("email", login.email)
            .putString("userData", Gson().toJson(renewed)).putString("token", renewed.token).commit()
        if (lineup) {
            val model = ChannelViewModel(channels, SingletonComponent.getCategoryRepository(graph), graph.resourceProviderProvider.get())
            // The lineup is fetched with the renewed token, the same one stored under "token", not
            // with the login response.
            CollectChannelsCoroutine(model, renewed.token!!).invoke()
        }
        renewed
    }

    /** An AAC decoder for the player: the codec shadows pass the bytes through. */
    fun aacDecoder() {
        val format = MediaFormat().apply { setString(MediaFormat.KEY_MIME, MimeTypes.AUDIO_AAC) }
        val caps = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).build()
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("aac.decoder").setCapabilities(caps).build())
        // Input and output buffers of 8192 bytes; the callback copies each input buffer straight
        // into the output.
        ShadowMediaCodec.addDecoder("aac.decoder", ShadowMediaCodec.CodecConfig(8192, 8192) { input, output -> output.put(input) })
    }

    /** Runs the main looper and its clock (which the player's thread follows) until done holds. */
    fun runUntil(seconds: Int = 20, done: () -> Boolean) {
        // The deadline is wall-clock time, but idleFor advances the looper's own clock. Each pass
        // moves the looper 25 ms for about 5 ms of sleep, so 20 seconds can allow up to about 100
        // s of looper time.
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(25, TimeUnit.MILLISECONDS)
            // The real sleep gives threads outside the main looper time to make progress between
            // idles.
            Thread.sleep(5)
        }
    }

    fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS)

    /**
     * Sends DOWN then UP, as a remote key would. Any target that is neither an Activity nor a View
     * fails the cast.
     */
    fun press(target: Any, key: Int) {
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            if (target is Activity) target.dispatchKeyEvent(KeyEvent(action, key)) else (target as View).dispatchKeyEvent(KeyEvent(action, key))
        }
        // Runs the work the key events posted, so callers can assert right after press returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Only children currently laid out, not every adapter item.
     */
    fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /**
     * The !! throws if a row has no menu_item_text view.
     */
    fun titles(list: RecyclerView) = rows(list).map { it.findViewById<TextView>(R.id.menu_item_text)!!.text.toString() }

    fun requests(part: String) = StandIn.server.requestLog().filter { it.contains(part) }

    /**
     * onActivity runs its block synchronously, so activity is set before the !! reads it.
     */
    fun <T : Activity> ActivityScenario<T>.get(): T {
        var activity: T? = null
        onActivity { activity = it }
        return activity!!
    }
}
