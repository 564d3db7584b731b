/*
 * Builds one ExoPlayer around a DefaultTrackSelector, points it at the HLS stream of the title
 * named in the intent, and sends its events both to PlaybackListener and to the inner playerEvents
 * listener. The on-screen controls run on a 5 s hide timer and a 1 s time tick on uiHandler, while
 * progressTick runs separately on playerView. Each track change rebuilds the audio and subtitle
 * buttons so that a button's index in its layout matches its TrackEntry, and handleAudioButton and
 * handleSubtitleButton turn that entry into track-selector preferences. A loop on the IO
 * dispatcher renews the token before it expires for as long as the lifecycle scope lives.
 * resumeOnBackground saves the second reached through VodService, and onDestroy clears the pending
 * callbacks of uiHandler and progressTick before releasing the player.
 */
package br.cdn.tv.br.stbnative.presentation.player

import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import app.player.ClickHandler
import app.player.DelayedRunnable
import app.player.FocusChangeHandler
import app.player.PlaybackKeyListener
import app.player.PlaybackListener
import app.player.PlaybackRunnable
import app.player.collectPlaybackState
import app.player.ScrubListener
import app.player.TaskRunnable
import app.player.TokenRefresher
import app.player.VodFlowObserver
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.repository.VodService
import br.cdn.tv.br.stbnative.presentation.auth.renew.AuthRenewResponseDTO
import br.cdn.tv.br.stbnative.utils.config.Config
import br.cdn.tv.br.stbnative.utils.config.PropertiesEnum
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Plays a VOD title (extras "vodName", "title", and "watchingTime" in seconds to resume) as HLS
 * from {baseUrl}/media/v/{name}/a/playlist.m3u8, with its own controls, the audio/subtitle panel,
 * the end-of-title prompt and the token renewal.
 */
@AndroidEntryPoint
class PlaybackActivity : Hilt_PlaybackActivity() {

    /** Storage prefs, set by InjectionListener. */
    lateinit var sharedPreferences: SharedPreferences

    fun getPref(): SharedPreferences = sharedPreferences

    private val vodViewModel: VodViewModel by viewModels()
    fun viewModel(): VodViewModel = vodViewModel

    var baseUrl = ""
    var token = ""
    var currentVodName = ""
    /** The account's e-mail, as the metadata calls take it. */
    var accountEmail = ""
    /** Lifetime of the last renewed token, in seconds; 0 until the first renewal. */
    var tokenLifetime = 0
    /**
     * Last position in ms copied by setLiveCurrentPosition. resumeOnBackground saves this value,
     * not the live position, so it is only as fresh as the last copy.
     */
    var resumePosition = 0L
    /**
     * Set on STATE_ENDED and cleared only by startOver. While it is set, resumeOnBackground saves
     * 0.
     */
    var isEnded = false
    /**
     * While true, updateTime leaves the time bar position and the position text to the scrub in
     * progress.
     */
    var scrubbing = false
    /**
     * Tells handleBackPressed whether Back closes the settings panel or finishes the activity.
     */
    var isPanelOpen = false
    var nextEpisodeRequested = false
    var countdownTimer: CountDownTimer? = null
    private lateinit var vodService: VodService

    /**
     * Lazy because it needs the activity as Context. exoPlayer is built with this same instance,
     * so parameters set through trackSelector() steer what it plays.
     */
    private val trackSelector by lazy { DefaultTrackSelector(this) }
    /**
     * Built on the first player() call, which onCreate makes when attaching playerView. After
     * onDestroy releases it, it must not be used again.
     */
    private val exoPlayer by lazy { ExoPlayer.Builder(this).setTrackSelector(trackSelector).build() }
    fun player(): ExoPlayer = exoPlayer
    fun trackSelector(): DefaultTrackSelector = trackSelector
    val dataSourceFactory: DataSource.Factory by lazy { DefaultDataSource.Factory(this) }

    /**
     * Index i of audioPlaylist is the TrackEntry of child i of audioList; fillTrackList keeps the
     * two in step, and subtitlePlaylist pairs with subtitleList the same way.
     */
    val audioPlaylist = mutableListOf<TrackEntry>()
    private val subtitlePlaylist = mutableListOf<TrackEntry>()

    /** The one 1 s progress tick (TaskRunnable kind 0) PlaybackListener restarts. */
    val progressTick = TaskRunnable(this, 0)
    /**
     * Main-thread handler for the control hide timer, the time tick and the start-over prompt's
     * hide; onDestroy drops all three together.
     */
    private val uiHandler = Handler(Looper.getMainLooper())
    private val hideControls = Runnable { controls.visibility = View.GONE }
    private val timeTick = Runnable { updateTime() }

    lateinit var playerView: PlayerView
    lateinit var titleView: TextView
    lateinit var tvCountdown: TextView
    lateinit var errorFrame: View
    lateinit var menuBg: View
    lateinit var menuArea: View
    lateinit var disableSubtitlesButton: View
    lateinit var originalAudioButton: View
    lateinit var circularProgressIndicator: CircularProgressIndicator
    private lateinit var startOverPrompt: View
    private lateinit var playPauseButton: ImageButton
    private lateinit var settingsButton: View
    private lateinit var controls: View
    private lateinit var timeBar: DefaultTimeBar
    private lateinit var positionText: TextView
    private lateinit var durationText: TextView
    private lateinit var audioList: LinearLayout
    private lateinit var subtitleList: LinearLayout

    fun progressStartOver(): View = startOverPrompt
    fun playButton(): ImageButton = playPauseButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_playback)
        playerView = findViewById(R.id.playerView)
        titleView = findViewById(R.id.titleView)
        tvCountdown = findViewById(R.id.tvCountdown)
        errorFrame = findViewById(R.id.errorFrame)
        menuBg = findViewById(R.id.menuBg)
        menuArea = findViewById(R.id.menuArea)
        disableSubtitlesButton = findViewById(R.id.btnCloseSettings)
        originalAudioButton = findViewById(R.id.btnSelectAudio)
        circularProgressIndicator = findViewById(R.id.circularProgressIndicator)
        startOverPrompt = findViewById(R.id.progressStartOver)
        playPauseButton = findViewById(R.id.btnPlayPause)
        settingsButton = findViewById(R.id.settings)
        controls = findViewById(R.id.playback_controls)
        timeBar = findViewById(R.id.playback_time_bar)
        positionText = findViewById(R.id.playback_position)
        durationText = findViewById(R.id.playback_duration)
        audioList = findViewById(R.id.playback_audio_list)
        subtitleList = findViewById(R.id.playback_subtitle_list)

        // Needs sharedPreferences to be set already; as a lateinit it throws
        // UninitializedPropertyAccessException otherwise.
        val config = Config(this, sharedPreferences)
        // A base ending in '/' loses it, so streamUrl never builds '//media'.
        baseUrl = config.get(PropertiesEnum.BASE_URL).trimEnd('/')
        // A missing token or e-mail is read as an empty string, never null.
        token = sharedPreferences.getString("token", "").orEmpty()
        accountEmail = sharedPreferences.getString("email", "").orEmpty()
        vodService = VodService(config, sharedPreferences)

        // This is the first player() call, so it builds the ExoPlayer together with its track
        // selector.
        playerView.player = player()
        player().addListener(PlaybackListener(this))
        // Both listeners receive every player event; PlaybackListener was added first.
        player().addListener(playerEvents)
        timeBar.addListener(ScrubListener(this))
        val keyListener = PlaybackKeyListener(this)
        // One shared key listener serves these seven controls; the track buttons get their own
        // instances in fillTrackList.
        for (id in intArrayOf(
            R.id.btnStartOver, R.id.btnPlayPause, R.id.playBackBackBtn, R.id.settings,
            R.id.btnCloseSettings, R.id.btnSelectAudio, R.id.closeButton
        )) {
            findViewById<View>(id).setOnKeyListener(keyListener)
        }
        startOverPrompt.setOnClickListener(ClickHandler(this, 0))
        startOverPrompt.setOnFocusChangeListener(FocusChangeHandler(this, 0))
        // Back runs PlaybackRunnable kind 0 instead of the default finish.
        onBackPressedDispatcher.addCallback(this) { PlaybackRunnable(this@PlaybackActivity, 0).run() }

        viewModel().title = intent.getStringExtra("title").orEmpty()
        play(intent.getStringExtra("vodName").orEmpty())
        // watchingTime is in seconds, so 90 becomes 90000 ms for DelayedRunnable. It is posted to
        // playerView so it runs later, after play() has set the source. 0 or a missing extra means
        // playback starts from the beginning.
        val watchingTime = intent.getLongExtra("watchingTime", 0L)
        if (watchingTime > 0L) {
            playerView.post(DelayedRunnable(this, watchingTime * 1000L, 0))
        }

        lifecycleScope.launch { VodFlowObserver(this@PlaybackActivity).observe() }
        lifecycleScope.launch { collectPlaybackState(this@PlaybackActivity) }
        // Runs until lifecycleScope is cancelled on destroy. Each pass recomputes the delay, so a
        // new tokenLifetime sets the next wait.
        lifecycleScope.launch(Dispatchers.IO) {
            while (true) {
                delay(tokenRefreshDelayMs())
                // rtoken is read again on each pass, so any value written since the last pass is
                // the one used.
                TokenRefresher(sharedPreferences.getString("rtoken", ""), this@PlaybackActivity, sharedPreferences.edit()).refresh()
            }
        }
    }

    override fun onStop() {
        PlaybackRunnable(this, 1).run()
        super.onStop()
    }

    override fun onDestroy() {
        // Drops the pending hide, time tick and start-over hide so that none of them runs once the
        // player is gone.
        uiHandler.removeCallbacksAndMessages(null)
        playerView.removeCallbacks(progressTick)
        countdownTimer?.cancel()
        // Released last, after the callbacks above have been removed.
        player().release()
        super.onDestroy()
    }

    /**
     * For a name of abc this gives {baseUrl}/media/v/abc/a/playlist.m3u8?vod=abc&t={token}, using
     * whatever token holds at the time of the call.
     */
    private fun streamUrl(name: String) = "${baseUrl}/media/v/${name}/a/playlist.m3u8?vod=${name}&t=${token}"

    /** Starts the title the activity was opened with. */
    private fun play(name: String) {
        currentVodName = name
        titleView.text = viewModel().title
        // Load failures of this source reach playerEvents.onPlayerError, which shows errorFrame.
        val mediaSource = HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(streamUrl(name)))
        player().setMediaSource(mediaSource)
        player().prepare()
        player().playWhenReady = true
        // Shows the controls, with their 5 s hide timer, as playback begins.
        showControls()
    }

    /** Renews the token a minute before it expires (the login's lifetime until the first renewal). */
    private fun tokenRefreshDelayMs(): Long {
        // tokenLifetime wins once it is set. Before that the value comes from the stored
        // userData's lifetime, and 3600 is used when there is no userData or no lifetime in it.
        val lifetime = if (tokenLifetime > 0) tokenLifetime else sharedPreferences.getString("userData", null)
            ?.let { Gson().fromJson(it, AuthRenewResponseDTO::class.java)?.lifetime } ?: 3600
        // Has a 30 s floor: a lifetime of 50 gives 30000 ms, and the default 3600 gives 3540000
        // ms.
        return maxOf(30, lifetime - 60) * 1000L
    }

    private val playerEvents = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            handlePlaybackState()
            // The progress tick stops while paused; playing on (no new READY) restarts the one loop.
            if (isPlaying) {
                playerView.removeCallbacks(progressTick)
                playerView.postDelayed(progressTick, 1000)
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            // Only sets the flag; it stays true until startOver clears it.
            if (playbackState == Player.STATE_ENDED) isEnded = true
        }

        override fun onPlayerError(error: PlaybackException) {
            errorFrame.visibility = View.VISIBLE
            // Moves focus to btnStartOver so the remote has a target on the error screen.
            findViewById<View>(R.id.btnStartOver).requestFocus()
        }

        override fun onTracksChanged(tracks: Tracks) {
            // Both lists are rebuilt from scratch on each change, so no button keeps pointing at
            // an old TrackEntry.
            fillTrackList(tracks, C.TRACK_TYPE_AUDIO, audioPlaylist, audioList, "audio")
            fillTrackList(tracks, C.TRACK_TYPE_TEXT, subtitlePlaylist, subtitleList, "subtitle")
        }
    }

    /** One button per track of the type, tagged so PlaybackKeyListener hands it to handle*Button. */
    private fun fillTrackList(tracks: Tracks, type: Int, entries: MutableList<TrackEntry>, list: LinearLayout, tag: String) {
        // Clearing entries and views together keeps them index-aligned, which the two
        // handle*Button methods rely on.
        entries.clear()
        list.removeAllViews()
        for (group in tracks.groups.filter { it.type == type }) {
            for (i in 0 until group.length) {
                entries.add(TrackEntry(group, i))
                val button = layoutInflater.inflate(R.layout.item_track_button, list, false) as Button
                val format = group.getTrackFormat(i)
                // childCount is read before addView, so the third button with neither label nor
                // language reads "3".
                button.text = format.label ?: format.language ?: "${list.childCount + 1}"
                button.tag = tag
                button.setOnKeyListener(PlaybackKeyListener(this))
                list.addView(button)
            }
        }
    }

    fun handleAudioButton(view: View) {
        // Finds the entry by the button's position in audioList; a view that is not in the list
        // returns without changing anything.
        val entry = audioPlaylist.getOrNull(audioList.indexOfChild(view)) ?: return
        // Builds on the current parameters, so other choices made earlier are kept and only the
        // preferred audio language changes.
        trackSelector().setParameters(
            trackSelector().buildUponParameters().setPreferredAudioLanguage(entry.format.language)
        )
        closeSettingsMenu(view)
    }

    fun handleSubtitleButton(view: View) {
        val entry = subtitlePlaylist.getOrNull(subtitleList.indexOfChild(view)) ?: return
        // Turns the text track type back on in case it was disabled, then prefers this track's
        // language.
        trackSelector().setParameters(
            trackSelector().buildUponParameters()
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                .setPreferredTextLanguage(entry.format.language)
        )
        closeSettingsMenu(view)
    }

    /** Closes the settings panel after view's choice and plays on. */
    fun closeSettingsMenu(view: View) {
        // Marks the chosen button as selected before the panel hides.
        view.isSelected = true
        // Stops any animation on menuBg before hiding it.
        menuBg.clearAnimation()
        menuBg.visibility = View.GONE
        menuArea.visibility = View.GONE
        isPanelOpen = false
        // Resumes playback whatever state it was in when the panel opened.
        player().playWhenReady = true
        showController()
        settingsButton.requestFocus()
    }

    /** Shows the controls for 5 s, with the time kept up to date. */
    fun showController() {
        controls.visibility = View.VISIBLE
        // Removing the callback first makes each call restart the 5 s, so repeated key presses
        // keep the controls up.
        uiHandler.removeCallbacks(hideControls)
        uiHandler.postDelayed(hideControls, 5000L)
        // Starts the 1 s time tick, which ends on its own once hideControls has run.
        updateTime()
        // Takes focus only when nothing or the player view holds it, so a control that already has
        // focus keeps it.
        if (currentFocus == null || currentFocus == playerView) playPauseButton.requestFocus()
    }

    fun showControls() = showController()

    /** Time bar and texts from the player, unless the user is scrubbing; repeats while shown. */
    fun updateTime() {
        // Drops any pending tick first, so calls from showController and from the tick itself
        // leave at most one queued.
        uiHandler.removeCallbacks(timeTick)
        val duration = player().duration
        if (!scrubbing) {
            val position = player().currentPosition
            timeBar.setPosition(position)
            timeBar.setBufferedPosition(player().bufferedPosition)
            positionText.text = Util.getStringForTime(StringBuilder(), java.util.Formatter(), position)
        }
        // duration is C.TIME_UNSET until the stream reports it, and until then the bar's duration
        // and the duration text keep their old values.
        if (duration != C.TIME_UNSET) {
            timeBar.setDuration(duration)
            durationText.text = Util.getStringForTime(StringBuilder(), java.util.Formatter(), duration)
        }
        // The loop stops once the controls are hidden; showController starts it again.
        if (controls.visibility == View.VISIBLE) uiHandler.postDelayed(timeTick, 1000L)
    }

    /** Plays the title again from its start. */
    fun startOver() {
        // Resets both flags before seeking, so resumeOnBackground saves the real position again.
        isEnded = false
        nextEpisodeRequested = false
        player().seekTo(0)
        player().playWhenReady = true
    }

    /** The play/pause icon follows the player. */
    fun handlePlaybackState() {
        // Follows playWhenReady rather than isPlaying, so the pause icon shows while the player
        // buffers on its way to playing.
        playPauseButton.setImageResource(if (player().playWhenReady) R.drawable.ic_pause else R.drawable.ic_vod_play)
    }

    /** Plays on where it was, after the token renewal replaced the source. */
    fun restorePlayback() {
        player().prepare()
        player().playWhenReady = true
    }

    fun handleBackPressed() {
        // With the panel open, Back only closes it and playback goes on; otherwise the activity
        // finishes.
        if (isPanelOpen) {
            closeSettingsMenu(settingsButton)
        } else {
            finish()
        }
    }

    fun setLiveCurrentPosition() {
        // Must run before resumeOnBackground for the saved second to be current.
        resumePosition = player().currentPosition
    }

    /** Pauses and saves the position reached, so the detail page can resume there. */
    fun resumeOnBackground() {
        player().playWhenReady = false
        val name = currentVodName
        // Integer division, so 125900 ms saves 125 s; an ended title saves 0.
        val seconds = if (isEnded) 0L else resumePosition / 1000L
        // Not tied to the lifecycle: the save outlives the finishing activity.
        CoroutineScope(Dispatchers.IO).launch { vodService.updateTime(name, seconds) }
    }

    /** Offers to start over for 10 s (after resuming part way through). */
    fun showStartOverAfter48MinutesAndHideAfter10Seconds() {
        tvCountdown.text = getString(R.string.vod_start_over)
        startOverPrompt.visibility = View.VISIBLE
        // The hide is posted on uiHandler, so onDestroy drops it if it is still pending. Each call
        // posts its own hide.
        uiHandler.postDelayed({ startOverPrompt.visibility = View.GONE }, 10_000L)
    }
}
