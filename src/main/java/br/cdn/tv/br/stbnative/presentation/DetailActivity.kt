/*
 * Shows one VOD title and decides what the viewer can do with it. onCreate reads the name and
 * title extras and builds a VodService over the injected prefs. It then adds the episode fragment,
 * starts a one-second timeout tick and a background load, and posts a refresh task for five
 * seconds later. loadDetail fills vodData, seasons, resumeWatching and the purchase flags.
 * showLoadedState then moves to the main thread to fill the views and the season spinner. While
 * stateLoaded is false, onTimeout switches the page to its failure view.
 */
package br.cdn.tv.br.stbnative.presentation

import android.app.Dialog
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.di.DetailKeyListener
import app.di.DetailRunnable
import app.di.DetailStateLoader
import app.di.EpisodeSpinnerListener
import app.player.TaskRunnable
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.remote.responses.Episode
import br.cdn.tv.br.stbnative.data.remote.responses.VODFullInfo
import br.cdn.tv.br.stbnative.data.repository.VodService
import br.cdn.tv.br.stbnative.presentation.presenter.EpisodeFragment
import br.cdn.tv.br.stbnative.utils.Status
import br.cdn.tv.br.stbnative.utils.config.Config
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The detail page of one title (extras "vodName" and "title"): play or resume it, the buy dialog
 * for a paid title not bought, and a series' seasons and episodes.
 */
@AndroidEntryPoint
class DetailActivity : Hilt_DetailActivity() {

    /** Storage prefs, set by InjectionListener. */
    lateinit var sharedPreferences: SharedPreferences

    lateinit var vodService: VodService
    var vodName = ""
    /**
     * Set only by a successful loadDetail; reading it earlier throws
     * UninitializedPropertyAccessException, so showLoadedState needs a successful load first.
     */
    lateinit var vodData: VODFullInfo
    var vodTitle = ""
    /** The episode focused in the episode list. */
    var vodSelectEpisode = ""
    /** "true" when the account stopped part way through the title. */
    var resumeWatching: String? = null
    /**
     * Meaningful only once purchaseDataLoaded is true; for a title not on sale no check runs, and
     * both stay false.
     */
    var purchased = false
    var purchaseDataLoaded = false
    lateinit var dialog: Dialog
    /**
     * Season key to episode key to episode, copied from vodData; null when the reply has none.
     */
    var seasons: Map<String, Map<String, Episode>>? = null
    lateinit var episodeFragment: EpisodeFragment
    var stateLoaded = false

    /** Seconds left before a load still running is given up. */
    var timeoutCounter = 30
    /**
     * Carries only the timeout ticks, so clearing it stops the countdown without dropping the
     * refresh task.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())
    val refreshHandler = Handler(Looper.getMainLooper())

    lateinit var loading: View
    lateinit var returnButton: View
    lateinit var playButton: View
    lateinit var spinner: Spinner
    private lateinit var titleView: TextView
    private lateinit var synopsisView: TextView
    private lateinit var infoView: TextView
    private lateinit var errorView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail)
        loading = findViewById(R.id.detail_loading)
        returnButton = findViewById(R.id.detail_return)
        playButton = findViewById(R.id.detail_play)
        spinner = findViewById(R.id.detail_spinner)
        titleView = findViewById(R.id.detail_title)
        synopsisView = findViewById(R.id.detail_synopsis)
        infoView = findViewById(R.id.detail_info)
        errorView = findViewById(R.id.detail_error)

        // Missing extras become empty strings; an empty title is replaced later by the name in the
        // metadata.
        vodName = intent.getStringExtra("vodName").orEmpty()
        vodTitle = intent.getStringExtra("title").orEmpty()
        // Hilt injects sharedPreferences during super.onCreate, so it must be read after that call
        // or the lateinit read throws.
        vodService = VodService(Config(this, sharedPreferences), sharedPreferences)

        episodeFragment = EpisodeFragment()
        supportFragmentManager.beginTransaction().add(R.id.detail_episodes, episodeFragment).commit()

        returnButton.setOnKeyListener(DetailKeyListener(this, 0))
        playButton.setOnKeyListener(DetailKeyListener(this, 1))
        spinner.onItemSelectedListener = EpisodeSpinnerListener(this)

        DetailRunnable(this, 1).run()
        scheduleTimeout()
        val failed = Ref.BooleanRef()
        // Runs on the IO dispatcher in the activity's scope, so destroying the activity cancels
        // it; failed is a mutable flag shared with the loader.
        lifecycleScope.launch(Dispatchers.IO) { DetailStateLoader(this@DetailActivity, failed).load() }
        refreshHandler.postDelayed(TaskRunnable(this, 6), 5000L)
    }

    override fun onDestroy() {
        // Drops every pending timeout tick and refresh run, so none fires against a destroyed
        // activity.
        timeoutHandler.removeCallbacksAndMessages(null)
        refreshHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /** One more second of waiting for the load (DetailRunnable kind 0). */
    fun scheduleTimeout() {
        timeoutHandler.postDelayed(DetailRunnable(this, 0), 1000L)
    }

    fun onTimeout() {
        if (!stateLoaded) showLoadFailed()
    }

    /** The title could not be loaded: the error and the return button only. */
    fun showLoadFailed() {
        timeoutHandler.removeCallbacksAndMessages(null)
        loading.visibility = View.GONE
        errorView.visibility = View.VISIBLE
        returnButton.visibility = View.VISIBLE
        returnButton.requestFocus()
    }

    /** Asks whether the account bought this title. */
    suspend fun loadPurchaseData() {
        // A failed or throwing check counts as not bought, because VodService turns any exception
        // into ERROR.
        purchased = vodService.verifyVodInformation(vodName).status == Status.SUCCESS
        // Set even when the check failed: it marks that an answer exists, not that the answer is
        // yes.
        purchaseDataLoaded = true
    }

    companion object {
        /**
         * Loads the title's metadata into the activity (and, for a paid title, whether it was
         * bought); true when it was loaded.
         */
        @JvmStatic
        suspend fun loadDetail(activity: DetailActivity): Boolean {
            val response = activity.vodService.vodMetadata(activity.vodName)
            if (response.status != Status.SUCCESS) return false
            // Not null here, because VodService reports SUCCESS only when the body is present.
            val data = response.data!!
            activity.vodData = data
            activity.seasons = data.seasons
            if (activity.vodTitle.isEmpty()) activity.vodTitle = data.name.orEmpty()
            // Kept as text: a watching_time of 125 gives "true", while 0 or a missing value gives
            // "false".
            activity.resumeWatching = ((data.watching_time ?: 0L) > 0L).toString()
            // Only titles on sale get the purchase check; when selling is false or null, purchased
            // stays false.
            if (data.selling == true) activity.loadPurchaseData()
            return true
        }

        suspend fun loadState(activity: DetailActivity): Any = loadDetail(activity)

        /** Shows the loaded title, its seasons, and the buttons. */
        suspend fun showLoadedState(activity: DetailActivity) = withContext(Dispatchers.Main) {
            with(activity) {
                // The title is now shown, so the pending timeout tick is dropped.
                timeoutHandler.removeCallbacksAndMessages(null)
                val metadata = vodData.metadata
                titleView.text = vodTitle
                // Metadata fields win over the top-level ones of the same name, here and for the
                // year and age rating.
                synopsisView.text = metadata?.synopsis ?: vodData.synopsis.orEmpty()
                // Absent parts are left out: year 2019 and rating "16" give "2019 | 16", only the
                // year gives "2019", and neither gives an empty line.
                infoView.text = listOfNotNull(metadata?.year ?: vodData.year, metadata?.ageRating ?: vodData.ageRating)
                    .joinToString(" | ")
                // Sorted as numbers so "10" comes after "2"; a key that is not a number sorts
                // first, because null compares lowest.
                val seasonKeys = seasons.orEmpty().keys.sortedBy { it.toIntOrNull() }
                spinner.adapter = ArrayAdapter(
                    this, R.layout.item_season, seasonKeys.map { "${getString(R.string.season)} $it" }
                )
                DetailRunnable(this, 2).run()
                if (seasonKeys.isEmpty()) playButton.requestFocus() else spinner.requestFocus()
            }
        }
    }
}
