/*
 * Runs live playback for the main screen. An ExoPlayer built on the fragment's data source factory
 * plays each channel's HLS or DASH address, and view-model flows feed back the current programme
 * title and renewed sessions. playChannel is the single path for tuning: it records the channel
 * and its index, may stop and ask for the parental password, then prepares the stream, stores the
 * last channel and starts the artwork and guide loads. Player callbacks clear the switching flag
 * and, on errors, show a connection dialog that retries. The companion formats and parses guide
 * times under one lock.
 */
package app.player2

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import app.binding.FragmentPlayerBinding
import app.listeners.ClickDispatcher
import app.menu.CategorySelectionListener
import app.menu.MenuDecoration
import app.ui.MessageBar
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.model.EpgResponse
import br.cdn.tv.br.stbnative.presentation.ChannelViewModel
import br.cdn.tv.br.stbnative.presentation.MainActivity
import br.cdn.tv.br.stbnative.presentation.auth.renew.AuthRenewResponseDTO
import br.cdn.tv.br.stbnative.presentation.channel.PlayerViewModel
import br.cdn.tv.br.stbnative.presentation.channel.data.Categories
import br.cdn.tv.br.stbnative.presentation.channel.data.ChannelDTO
import br.cdn.tv.br.stbnative.presentation.channel.data.ChannelData
import br.cdn.tv.br.stbnative.presentation.channel.data.Epg
import br.cdn.tv.br.stbnative.utils.config.Config
import br.cdn.tv.br.stbnative.utils.config.PropertiesEnum
import coil.Coil
import coil.request.ImageRequest
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The live player of the main screen: plays the chosen channel's stream (HLS) in a PlayerView,
 * shows its current programme, asks the parental password for adult channels and handles back,
 * connection errors and token renewal.
 */
class PlayerFragment : BaseFragment(), CategorySelectionListener, MenuDecoration {

    val viewModel: PlayerViewModel by activityViewModels()
    private val channelViewModel: ChannelViewModel by activityViewModels()

    lateinit var playerBinding: FragmentPlayerBinding
    lateinit var exoView: PlayerView
    lateinit var exoPlayer: ExoPlayer
    /**
     * Lazy, so the factory is built from this fragment only when the player is first built in
     * onViewCreated.
     */
    val dataSourceFactory by lazy(DataSourceFactoryProvider(this))

    val mainActivity: MainActivity
        get() = requireActivity() as MainActivity

    var channelSwitching = false
    var inCategorySwitch = false
    /** true from the start of a channel switch until the stream is ready or fails. */
    var isTransitioning = false
    var exitPending = false
    var dialogShowing = false
    var connectionLost = false
    /**
     * Set while the parental password dialog is open; syncChannels and token renewal then leave
     * the channel untouched.
     */
    var awaitingPassword = false

    var selectedCategory: Categories? = null
    var selectedPosition = 0
    var pendingTitle = ""
    var pendingChannels: Pair<String, List<ChannelData>> = Pair("", emptyList())
    var currentChannel: ChannelData? = null

    /** SHA-1 hex of the parental password (the account's parpass). */
    var passwordHash: String? = null
    var passwordDialog: Dialog? = null
    /**
     * Cancelled in onDestroyView so that no countdown outlives the view.
     */
    var retryTimer: CountDownTimer? = null

    /** "hide" closes the main screen's menu layer. */
    var overlayState = "show"
        set(value) {
            field = value
            // isAdded keeps a change that comes after detach from reaching requireActivity, which
            // would throw.
            if (value == "hide" && isAdded) {
                mainActivity.hideOverlay()
            }
        }

    fun getPref() = sharedPreferences

    fun getPlayerViewModel() = viewModel

    fun playerViewModel() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        playerBinding = FragmentPlayerBinding.inflate(inflater, container, false)
        exoView = playerBinding.exoView
        return playerBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A player is built for each view and released in onDestroyView, so it lives only as long
        // as the view.
        exoPlayer = ExoPlayer.Builder(requireContext())
            .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
            .build()
        exoView.player = exoPlayer
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_READY) {
                    // Ready clears the switching flag and any lost-connection state that an
                    // earlier error set.
                    isTransitioning = false
                    connectionLost = false
                    playerBinding.progressBar.visibility = View.GONE
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                isTransitioning = false
                // Only the IO error-code range counts as a lost connection; any other error still
                // shows the dialog but leaves connectionLost false.
                connectionLost = error.errorCode in PlaybackException.ERROR_CODE_IO_UNSPECIFIED..PlaybackException.ERROR_CODE_IO_NO_PERMISSION
                showConnectionError()
            }
        })
        // Read from the stored userData JSON when the view is created; an empty store gives null.
        passwordHash = userData()?.parpass

        // Tied to the view lifecycle, so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            BackPressHandler(this@PlayerFragment, 0).invoke(null)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so the title is updated only
            // while the fragment is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.epg.collect { showProgram(it) } }
                launch {
                    // null is the cleared state that onTokenRenewed emits itself, so it is
                    // skipped.
                    viewModel.renewedSession.collect { renewed ->
                        if (renewed != null) {
                            onTokenRenewed(renewed)
                        }
                    }
                }
            }
        }
        // Playback starts only when the activity has a lineup.
        BackPressHandler(this, 2).invoke(mainActivity.channelsFlow?.value?.isNotEmpty() == true)
    }

    override fun onDestroyView() {
        retryTimer?.cancel()
        exoPlayer.release()
        super.onDestroyView()
    }

    private fun userData(): AuthRenewResponseDTO? =
        Gson().fromJson(getPref().getString("userData", "") ?: "", AuthRenewResponseDTO::class.java)

    /** Gives the view model the whole lineup when it has none yet. */
    fun loadChannels() {
        // Only an empty list is replaced, so a category already chosen in the view model is kept.
        if (viewModel.channelsFlow.value.second.isEmpty()) {
            viewModel.updateChannels(selectedCategory?.name ?: "", mainActivity.channelsFlow?.value ?: emptyList())
        }
    }

    /** Plays the current channel, else the last one watched (application.last_channel), else the first. */
    fun startPlayback() {
        val channels = viewModel.channelsFlow.value.second
        if (channels.isEmpty()) {
            return
        }
        val lastId = getPref().getInt(LAST_CHANNEL, -1)
        // The last channel is honoured only when the LASTCHAN setting reads exactly "true".
        val resumeLast = Config(requireContext(), getPref()).get(PropertiesEnum.LASTCHAN) == "true"
        // Precedence: the current channel, then the stored last channel, then the view model's
        // selected index.
        val channel = currentChannel
            ?: channels.firstOrNull { resumeLast && it.id == lastId }
            ?: viewModel.getChannelAt(viewModel.selectedIndex)
        // askPassword is true here, so resuming onto a rated channel asks for the password again.
        playChannel(true, channel)
    }

    fun playChannel(channel: ChannelData) {
        playChannel(false, channel)
    }

    /**
     * Tunes the channel. With askPassword, a channel rated at or above the account's parental
     * rating waits for the parental password instead (ClickDispatcher plays it once it matches).
     */
    fun playChannel(askPassword: Boolean, channel: ChannelData) {
        currentChannel = channel
        // A channel that is not in the current list leaves selectedIndex unchanged.
        val index = viewModel.channelsFlow.value.second.indexOf(channel)
        if (index >= 0) {
            viewModel.selectedIndex = index
        }
        // isAdded guards requireActivity for calls that arrive after the fragment was detached.
        if (isAdded) {
            mainActivity.setChannelTitle("${channel.number} - ${channel.name}")
        }
        if (askPassword && isAdult(channel)) {
            // Stopping first keeps the previous channel from playing behind the dialog.
            exoPlayer.stop()
            showPasswordDialog()
            return
        }
        // HLS is chosen when it is non-empty, else DASH; a channel with neither returns here,
        // after currentChannel has already been updated.
        val url = channel.hls?.takeIf { it.isNotEmpty() } ?: channel.dash?.takeIf { it.isNotEmpty() } ?: return
        isTransitioning = true
        playerBinding.progressBar.visibility = View.VISIBLE
        val item = MediaItem.Builder().setUri(url)
        // Only HLS gets an explicit MIME type; for DASH the media source factory infers the format
        // from the URI.
        if (url == channel.hls) {
            item.setMimeType(MimeTypes.APPLICATION_M3U8)
        }
        exoPlayer.setMediaItem(item.build())
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
        channelSwitching = false
        // Stored before the stream is ready, so a channel that then fails is still remembered as
        // the last one.
        getPref().edit().putInt(LAST_CHANNEL, channel.id).apply()
        loadArtwork(channel)
        loadEpg(channel)
    }

    private fun isAdult(channel: ChannelData): Boolean {
        // A missing or non-numeric parental setting falls back to 18.
        val limit = userData()?.parental?.toIntOrNull() ?: ADULT_RATING
        // Rating 0 never counts as adult; with a limit of 16, ratings 16 and 18 ask for the
        // password and 14 does not.
        return channel.rating > 0 && channel.rating >= limit
    }

    private fun showPasswordDialog() {
        // Replaces any dialog that is still open, so at most one is tracked.
        passwordDialog?.dismiss()
        awaitingPassword = true
        val input = EditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        }
        val dialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.adult_content)
            .setView(input)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        passwordDialog = dialog
        dialog.show()
        // Set after show so a wrong password keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(ClickDispatcher(5, input, this))
        input.requestFocus()
    }

    fun clearPasswordState() {
        awaitingPassword = false
    }

    /** Audio-only channels show their poster over the player; others clear it. */
    private fun loadArtwork(channel: ChannelData) {
        // Non-audio channels, and audio channels without a poster, clear the artwork through
        // BackPressHandler kind 1 with null.
        if (!channel.aonly || channel.poster.isEmpty()) {
            BackPressHandler(this, 1).invoke(null)
            return
        }
        val request = ImageRequest.Builder(requireContext())
            .data(mainActivity.imageBaseUrl() + channel.poster + "_50_50")
            .target(
                onSuccess = { BackPressHandler(this, 1).invoke(it) },
                onError = { BackPressHandler(this, 1).invoke(null) }
            )
            .build()
        Coil.imageLoader(requireContext()).enqueue(request)
    }

    /** The channel's programmes from an hour ago to a day ahead (GET /channels/{id}/guide). */
    private fun loadEpg(channel: ChannelData) {
        val token = getPref().getString("token", "") ?: ""
        val now = System.currentTimeMillis()
        val start = formatGuideTime(now - 3_600_000L)
        // The window runs from one hour back to 24 hours ahead; for example, now at 12:00 gives
        // 11:00 today to 12:00 tomorrow.
        val stop = formatGuideTime(now + 86_400_000L)
        lifecycleScope.launch {
            channelViewModel.channelsRepository
                .getGuideChannel(channel.guide?.takeIf { it.isNotEmpty() } ?: channel.id.toString(), token, start, stop)
                .catch { }
                .collect { programs ->
                    if (currentChannel?.id == channel.id) {
                        // Emitted only while the user is still on this channel, so a late response
                        // cannot overwrite another channel's guide.
                        viewModel.epgState.tryEmit(Epg(channel.id, programs, currentProgramIndex(programs)))
                    }
                }
        }
    }

    /** The guide of the DTO's channel as far as it is loaded, pointing at the programme on air. */
    fun buildEpg(dto: ChannelDTO): Epg? {
        val loaded = viewModel.epg.value
        // A guide loaded for another channel is not reused; the result then has no programmes and
        // index 0.
        val programs = if (loaded.channelId == dto.id) loaded.programs else emptyList()
        return Epg(dto.id, programs, currentProgramIndex(programs))
    }

    private fun showProgram(epg: Epg) {
        val program = epg.programs.getOrNull(epg.currentProgram)
        // Falls back to pendingTitle when the index is out of range, as with an empty guide.
        playerBinding.programTitle.text = program?.title ?: pendingTitle
    }

    fun resetPlayback() {
        channelSwitching = false
        inCategorySwitch = false
        playerBinding.progressBar.visibility = View.GONE
    }

    fun pausePlayer() {
        exoPlayer.pause()
    }

    fun showLoading() {
        playerBinding.progressBar.visibility = View.VISIBLE
    }

    /** Back inside the menu: the list shown before the last category choice comes back. */
    fun onBackNavigation() {
        // filteredChannels pairs a list name with its channels; an empty list means there is
        // nothing to go back to.
        val previous = viewModel.filteredChannels.value
        if (previous.second.isNotEmpty()) {
            selectedCategory = null
            viewModel.updateChannels(previous.first, previous.second)
            mainActivity.showChannels(previous.first, previous.second)
        }
    }

    fun showNoConnection() {
        connectionLost = true
        MessageBar.make(playerBinding.container, getString(R.string.no_connection)).show()
    }

    /** The connection-error dialog; it retries by itself when its countdown ends. */
    fun showConnectionError() {
        // At most one error dialog is shown at a time, and none after detach, since requireContext
        // would throw.
        if (dialogShowing || !isAdded) {
            return
        }
        // The message shows the retry delay in whole seconds.
        val dialog = AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.connection_error, (ProgressTimer.RETRY_MILLIS / 1000L).toInt()))
            .setPositiveButton(R.string.player_retry) { _, _ -> PlayerStateAction(this, 0).invoke() }
            .create()
        dialog.setOnShowListener(DialogShowListener(this, dialog))
        dialog.setOnDismissListener(DialogDismissListener(this, dialog))
        PlayerStateAction(this, 1).invoke()
        dialog.show()
    }

    /** A renewed session (TokenRefresher) is stored and the channel is tuned again. */
    private fun onTokenRenewed(renewed: AuthRenewResponseDTO) {
        // Clearing the flow first keeps the same renewal from being handled twice when collection
        // restarts.
        viewModel.renewedSessionState.tryEmit(null)
        getPref().edit()
            .putString("token", renewed.token)
            .putString("userData", Gson().toJson(renewed))
            .apply()
        // Without a channel the new token is only stored; while the password dialog is open,
        // tuning waits for the password.
        val channel = currentChannel ?: return
        if (!awaitingPassword) {
            playChannel(channel)
        }
    }

    companion object {
        const val LAST_CHANNEL = "lastChannel"
        const val ADULT_RATING = 18

        /**
         * A compact guide timestamp with a numeric zone offset; Locale.ROOT keeps the digits ASCII
         * whatever the device language.
         */
        private val GUIDE_TIME = SimpleDateFormat("yyyyMMddHHmmss Z", Locale.ROOT)

        /**
         * SimpleDateFormat keeps mutable state, so every format and parse locks the one shared
         * instance.
         */
        fun formatGuideTime(millis: Long): String = synchronized(GUIDE_TIME) { GUIDE_TIME.format(Date(millis)) }

        /** Epoch millis of a guide time ("yyyyMMddHHmmss Z"), or null when it does not parse. */
        fun parseGuideTime(value: String): Long? = try {
            // A null parse result and a thrown parse error both give null.
            synchronized(GUIDE_TIME) { GUIDE_TIME.parse(value)?.time }
        } catch (e: Exception) {
            null
        }

        /** Index of the programme on air now, or 0. */
        fun currentProgramIndex(programs: List<EpgResponse>): Int {
            val now = System.currentTimeMillis()
            // Unparseable entries are skipped; start is inclusive and stop exclusive, so at
            // exactly 21:00 a 20:00–21:00 programme is over and a 21:00–22:00 one is on air.
            val index = programs.indexOfFirst {
                val start = parseGuideTime(it.start) ?: return@indexOfFirst false
                val stop = parseGuideTime(it.stop) ?: return@indexOfFirst false
                now in start until stop
            }
            // No match, including an empty list, gives 0, the first programme.
            return if (index >= 0) index else 0
        }
    }
}
