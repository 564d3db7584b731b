/*
 * Fragment for the VOD catalogue page: it inflates its layout, binds the banner and pane views,
 * builds a Config and a VodService from the injected preferences, hosts a child ListFragment and
 * loads the catalogue in a background coroutine. Item selection and clicks on the list are routed
 * back to this fragment through indexed callbacks. Two main-looper handlers carry timed work, and
 * onDestroyView clears both so nothing pending touches views that no longer exist. startCountdown
 * drives the retry ticker and keeps at most one delayed tick pending.
 */
package app.di

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.callbacks.IndexedCallback
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.remote.responses.CategoryDTO
import br.cdn.tv.br.stbnative.data.remote.responses.VodDTO
import br.cdn.tv.br.stbnative.data.repository.VodService
import br.cdn.tv.br.stbnative.presentation.VodActivity
import br.cdn.tv.br.stbnative.presentation.presenter.ListFragment
import br.cdn.tv.br.stbnative.utils.config.Config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VodPageFragment : InjectedFragment() {

    lateinit var titleText: TextView
    lateinit var yearText: TextView
    lateinit var ratingText: TextView
    lateinit var durationText: TextView
    lateinit var posterImage: ImageView
    lateinit var backgroundImage: ImageView
    lateinit var subtitleText: TextView
    lateinit var contentLayout: LinearLayout
    lateinit var listFragment: ListFragment
    lateinit var topLayout: ConstraintLayout
    lateinit var bottomLayout: ConstraintLayout

    lateinit var countText: TextView
    lateinit var genreText: TextView
    /** The error pane (shown with the retry countdown) and the catalogue pane. */
    lateinit var errorFrag: View
    lateinit var vodFrag: View
    /** Storage prefs, set by InjectedFragment.inject(). */
    lateinit var pref: SharedPreferences
    /**
     * config and vodService are created in onViewCreated; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var config: Config
    lateinit var vodService: VodService

    // The names BindVodInfoCoroutine gives the banner views.
    val multimedia: View get() = contentLayout
    val title: TextView get() = titleText
    val description: TextView get() = subtitleText
    val releaseYear: TextView get() = yearText
    val ageRestriction: TextView get() = ratingText
    val movieSize: TextView get() = durationText
    val genre: TextView get() = genreText
    val imgBanner: ImageView get() = backgroundImage
    var countdown = 5
    var items: List<CategoryDTO>? = null
    /**
     * Both handlers use the main looper, so the runnables posted to them run on the UI thread.
     */
    private val uiHandler = Handler(Looper.getMainLooper())
    private val timerHandler = Handler(Looper.getMainLooper())
    var loaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.overlay_vod_page_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Limpa todos os callbacks e runnables ao destruir a view
        uiHandler.removeCallbacksAndMessages(null)
        timerHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        /**
         * Parses ageRating as an integer, so a non-numeric value throws NumberFormatException; for
         * example "13" gives ic_12, anything under 10 (negatives included) gives ic_l, and 18 or
         * more gives ic_18.
         */
        fun  getAgeRatingIcon(fragment: VodPageFragment, ageRating: String) : Int {
            val age = Integer.parseInt(ageRating)
            return when {
                age < 10 -> {
                    R.drawable.ic_l
                }
                age in 10..11 -> {
                    R.drawable.ic_10
                }
                age in 12..13 -> {
                    R.drawable.ic_12
                }
                age in 14..15 -> {
                    R.drawable.ic_14
                }
                age in 16..17 -> {
                    R.drawable.ic_16
                }
                else -> {
                    R.drawable.ic_18
                }
            }

        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inicialize as views
        titleText           = view.findViewById(R.id.titleText)
        backgroundImage     = view.findViewById(R.id.backgroundImage)
        durationText        = view.findViewById(R.id.durationText)
        ratingText          = view.findViewById(R.id.ratingText)
        subtitleText        = view.findViewById(R.id.subtitleText)
        posterImage         = view.findViewById(R.id.posterImage)
        yearText            = view.findViewById(R.id.yearText)
        contentLayout       = view.findViewById(R.id.content_layout)
        topLayout = view.findViewById(R.id.top_layout_menu)
        bottomLayout = view.findViewById(R.id.bottom_layout_menu)
        countText           = view.findViewById(R.id.countText)
        genreText = view.findViewById(R.id.genreText)
        errorFrag = view.findViewById(R.id.errorFrag)
        vodFrag = view.findViewById(R.id.vodFrag)
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // VodActivity.
        val vodActivity = (activity as VodActivity)
        // This already runs on the main thread, so runOnUiThread runs the action at once instead
        // of queuing it.
        vodActivity.runOnUiThread(UiActionRunnable( vodActivity, 2 ))


        val context = requireContext()
        // pref must already be set here; it is first read at this point, and reading a lateinit
        // before assignment throws.
        val sharedPrefs = pref
        val config =  Config( context, sharedPrefs )
        this.config = config

        listFragment = ListFragment().apply {
            arguments = Bundle().apply {
                // A missing baseUrl is passed on as an empty string.
                putString("baseUrl", pref.getString("baseUrl", ""))
            }
        }
        // commit() is asynchronous, so the child list is attached later; the callbacks below are
        // set on the instance during this same call, before that happens.
        childFragmentManager.beginTransaction().apply {
            add( R.id.list_container, listFragment )
            commit()
        }

        val fragment = this
        val vodService = VodService(config, pref, )
        this.vodService = vodService

        listFragment.onItemSelected = IndexedCallback(fragment, 6)
        listFragment.onItemClicked = IndexedListener(fragment, 1)

        // Runs on the IO dispatcher inside the fragment's lifecycleScope, so the load is cancelled
        // when the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {

            LoadVodCoroutine(vodService, vodActivity, fragment).invoke()

        }

    }

    fun startCountdown() {

        // The first ticker (index 0) runs on the UI thread; when the fragment has no activity, it
        // is skipped.
        activity?.runOnUiThread(TimeoutTicker(this, 0))

        // Limpe o timerHandler antes de iniciar o próximo ciclo
        timerHandler.removeCallbacksAndMessages(null) // Limpa todos os callbacks anteriores
        // Clearing pending callbacks first means repeated calls leave only one delayed tick (index
        // 1), which fires one second later.
        timerHandler.postDelayed(TimeoutTicker(this, 1) , 1000)

    }

}
