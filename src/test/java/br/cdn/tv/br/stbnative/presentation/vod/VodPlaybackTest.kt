package br.cdn.tv.br.stbnative.presentation.vod

import android.content.Intent
import android.media.MediaFormat
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.ui.DefaultTimeBar
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.player.TokenRefresher
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.StandIn
import br.cdn.tv.br.stbnative.presentation.idleMainUntil
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

/** VOD playback of the stand-in's HLS, its remote keys, settings, end-of-episode prompt and token renewal. */
@RunWith(RobolectricTestRunner::class)
class VodPlaybackTest {

    /** An AAC decoder (silence out) standing in for the device's. */
    @Before
    fun decoder() {
        // AAC in LATM is the MIME the shadow codec list will match for the streams' audio.
        val aac = MediaFormat().apply { setString(MediaFormat.KEY_MIME, "audio/mp4a-latm") }
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName("stand-in.aac.decoder").setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(aac).build()
            ).build()
        )
        // Input buffers of 4096 and output of 2048 bytes. The callback ignores the input and fills
        // whatever output room is left with zeros.
        ShadowMediaCodec.addDecoder("stand-in.aac.decoder", ShadowMediaCodec.CodecConfig(4096, 2048) { _, out ->
            out.put(ByteArray(out.remaining()))
        })
    }

    @Test
    fun resumesTheStreamWithTheTokenAndAnswersTheRemote() {
        // Kept to check that the stream URI carries the signed-in token.
        val token = signIn("bruno", "bruno123").getString("token", "")
        // watchingTime is in seconds: 20 here is expected to resume at 20 × 1000 = 20_000 ms or
        // later.
        val scenario = play("o_grande_rio", "O Grande Rio", watchingTime = 20)
        // resumed where the detail page said, with start over offered
        scenario.runUntil { it.player().currentPosition >= 20_000 && it.progressStartOver().visibility == View.VISIBLE }
        scenario.onActivity {
            assertEquals(it.getString(R.string.vod_start_over), it.tvCountdown.text.toString())
            assertEquals("http://localhost:8480/media/v/o_grande_rio/a/playlist.m3u8?vod=o_grande_rio&t=$token", it.uri())
            assertEquals("O Grande Rio", it.titleView.text.toString())
        }
        scenario.runUntil { it.player().isPlaying }
        scenario.onActivity {
            // Two presses toggle playWhenReady off and back on.
            it.playButton().press()
            assertFalse(it.player().playWhenReady)
            it.playButton().press()
            assertTrue(it.player().playWhenReady)
        }
        // the controls hide after 5 s; any other key brings them back
        val controls = scenario.get { it.findViewById<View>(R.id.playback_controls) }
        // Six seconds of looper time is past the 5 s hide delay.
        idle(Duration.ofSeconds(6))
        assertEquals(View.GONE, controls.visibility)
        // DPAD_LEFT on the play button only brings the controls back.
        scenario.onActivity { it.playButton().press(KeyEvent.KEYCODE_DPAD_LEFT) }
        assertEquals(View.VISIBLE, controls.visibility)

        // scrubbing: right on the time bar, the seek once the key rests
        val from = scenario.get { it.player().currentPosition }
        // Five right presses on the time bar put the activity into scrubbing, and the seek is
        // applied after the keys rest.
        scenario.scrub(5)
        assertTrue(scenario.get { it.scrubbing })
        idle(Duration.ofSeconds(1))
        scenario.onActivity {
            assertFalse(it.scrubbing)
            // The five steps are expected to move playback at least 12 s past the position read
            // before scrubbing.
            assertTrue(it.player().currentPosition >= from + 12_000)
            it.findViewById<View>(R.id.playBackBackBtn).press()
            assertTrue(it.isFinishing)
        }
        // the position reached is saved when the player closes
        scenario.close()
        idleMainUntil { StandIn.server.requestLog().any { it.startsWith("PUT /profile-vod/bruno@example.com/1/vod/watching/o_grande_rio") } }
    }

    @Test
    fun settingsPanelPausesPicksTheAudioClosesOnBackAndTurnsSubtitlesOff() {
        signIn("bruno", "bruno123")
        play("o_grande_rio", "O Grande Rio").use { scenario ->
            scenario.onActivity {
                // Opening settings pauses playback and puts focus on the subtitles-off button.
                it.findViewById<View>(R.id.settings).press()
                assertEquals(View.VISIBLE, it.menuArea.visibility)
                assertFalse(it.player().playWhenReady)
                assertTrue(it.disableSubtitlesButton.hasFocus())
                val audio = it.findViewById<ViewGroup>(R.id.playback_audio_list)
                // The stream offers a single audio track; picking it closes the panel and resumes.
                assertEquals(1, audio.childCount)
                audio.getChildAt(0).press()
                assertEquals(View.GONE, it.menuArea.visibility)
                assertTrue(it.player().playWhenReady)

                it.findViewById<View>(R.id.settings).press()
                // BACK as a DOWN/UP pair must close the panel without finishing the activity.
                it.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                it.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
                assertFalse(it.isPanelOpen || it.isFinishing)

                it.findViewById<View>(R.id.settings).press()
                it.disableSubtitlesButton.press()
                assertEquals(View.GONE, it.menuArea.visibility)
                // Subtitles are turned off by disabling the text track type; renderer 2 itself
                // stays enabled.
                assertEquals(setOf(C.TRACK_TYPE_TEXT), it.trackSelector().parameters.disabledTrackTypes)
                assertFalse(it.trackSelector().parameters.getRendererDisabled(2))
            }
            scenario.runUntil { it.player().isPlaying }
        }
    }

    @Test
    fun endOfEpisodeOffersTheNextEpisodeAndStartOver() {
        signIn("ana", "ana123")
        play("vila_serie_s1e2", "A Vila").use { scenario ->
            val prompt = scenario.get { it.progressStartOver() }
            scenario.runUntil { prompt.visibility == View.VISIBLE }
            // Near the end, the prompt's text switches to the next-episode message and takes
            // focus.
            scenario.runUntil { it.tvCountdown.text == it.getString(R.string.new_episode_coming_up) }
            assertTrue(prompt.hasFocus())
            assertEquals("vila_serie_s1e2", scenario.get { it.currentVodName })
            // the countdown runs out: the next episode
            scenario.runUntil { it.player().isPlaying && it.uri()!!.contains("/media/v/vila_serie_s1e3/") }
            scenario.onActivity {
                assertEquals("vila_serie_s1e3", it.currentVodName)
                assertEquals(1, it.player().mediaItemCount)
                assertEquals("A Vila", it.titleView.text.toString())
            }
            // near its end, start over instead
            scenario.scrub(9)
            scenario.runUntil { prompt.visibility == View.VISIBLE }
            prompt.performClick()
            scenario.onActivity {
                assertEquals(View.GONE, prompt.visibility)
                // Starting over seeks back near the start, under 3000 ms, and keeps the same
                // episode.
                assertTrue(it.player().currentPosition < 3000)
                assertEquals("vila_serie_s1e3", it.currentVodName)
            }
        }
    }

    @Test
    fun tokenRenewalReplacesTheStreamAndAFailedOneLeavesIt() {
        val prefs = signIn("bruno", "bruno123")
        val old = prefs.getString("token", "")!!
        play("o_grande_rio", "O Grande Rio").use { scenario ->
            val renew = { rtoken: String? ->
                scenario.onActivity {
                    // Runs the refresh on IO within the activity's lifecycle scope, handing it the
                    // activity and an editor of the same preferences.
                    it.lifecycleScope.launch(Dispatchers.IO) { TokenRefresher(rtoken, it, prefs.edit()).refresh() }
                }
            }
            renew(prefs.getString("rtoken", ""))
            // the playing item itself now carries the new token
            scenario.runUntil { it.token != old && it.uri()!!.endsWith("&t=${it.token}") && it.player().isPlaying }
            val renewed = scenario.get { it.uri() }
            scenario.onActivity {
                assertEquals(1, it.player().mediaItemCount)
                assertEquals(it.token, prefs.getString("token", ""))
                // The lifetime recorded for the renewed token.
                assertEquals(3600, it.tokenLifetime)
            }
            val position = scenario.get { it.player().currentPosition }
            // Playback must advance more than a second after the swap.
            scenario.runUntil { it.player().currentPosition > position + 1000 }

            // Log size before the failing renewal, so drop(calls) looks only at requests made
            // after it.
            val calls = StandIn.server.requestLog().size
            renew("ended")
            idleMainUntil { StandIn.server.requestLog().drop(calls).any { it.startsWith("POST /auth") } }
            // Real time for the failed response to arrive before the player is polled again.
            Thread.sleep(300)
            scenario.runUntil { it.player().isPlaying }
            // A failed renewal keeps the stream URI from the last successful one.
            assertEquals(renewed, scenario.get { it.uri() })
        }
    }

    @Test
    fun streamThatFailsShowsTheErrorAndRetries() {
        signIn("bruno", "bruno123")
        // Launched directly, not through play(), which would wait for playback this title never
        // reaches.
        ActivityScenario.launch<PlaybackActivity>(intent("sem_titulo", "Sem Título")).use { scenario ->
            val error = scenario.get { it.errorFrame }
            scenario.runUntil { error.visibility == View.VISIBLE }
            scenario.onActivity {
                // The start-over button acts as retry on the error pane and already holds focus.
                val retry = it.findViewById<View>(R.id.btnStartOver)
                assertTrue(retry.hasFocus())
                retry.press()
                assertEquals(View.GONE, error.visibility)
                // Retrying hides the error and sends the player back to buffering until it fails
                // again.
                assertEquals(Player.STATE_BUFFERING, it.player().playbackState)
            }
            scenario.runUntil { error.visibility == View.VISIBLE }
            scenario.onActivity {
                it.findViewById<View>(R.id.closeButton).press()
                assertTrue(it.isFinishing)
            }
        }
    }

    /**
     * watchingTime defaults to 0 seconds, that is, from the start.
     */
    private fun intent(name: String, title: String, watchingTime: Long = 0) =
        Intent(ApplicationProvider.getApplicationContext(), PlaybackActivity::class.java)
            .putExtra("vodName", name).putExtra("title", title).putExtra("watchingTime", watchingTime)

    /** The player opened as the detail page opens it, once it plays. */
    private fun play(name: String, title: String, watchingTime: Long = 0): ActivityScenario<PlaybackActivity> =
        ActivityScenario.launch<PlaybackActivity>(intent(name, title, watchingTime)).also { scenario ->
            scenario.runUntil { it.player().isPlaying && it.player().currentPosition > 0 }
        }

    /**
     * Null while the player has no current item.
     */
    private fun PlaybackActivity.uri() = player().currentMediaItem?.localConfiguration?.uri?.toString()

    /** Lets the player's clock run (the main looper's) while its threads load, until done holds. */
    private fun ActivityScenario<PlaybackActivity>.runUntil(done: (PlaybackActivity) -> Boolean) {
        // A 30 s wall-clock deadline; each pass advances 100 ms of looper time, then sleeps 2 ms
        // of real time.
        val deadline = System.currentTimeMillis() + 30_000
        // get(done) evaluates the condition on the activity inside onActivity, on the main thread.
        while (!get(done)) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            idle(Duration.ofMillis(100))
            Thread.sleep(2)
        }
    }

    /** Right n times on the focused time bar. */
    private fun ActivityScenario<PlaybackActivity>.scrub(n: Int) = onActivity {
        val bar = it.findViewById<DefaultTimeBar>(R.id.playback_time_bar)
        // The controller must be showing for the time bar to take focus and keys.
        it.showController()
        bar.requestFocus()
        repeat(n) { bar.press(KeyEvent.KEYCODE_DPAD_RIGHT) }
    }
}
