/*
 * Shows a vertical, searchable list of providers and keeps it in step with ProvidersViewModel by
 * running ProvidersCollectCoroutine in lifecycleScope, so collection stops when the activity is
 * destroyed. Text changes, focus changes, the editor action, the button click and back presses are
 * each handed to a helper class that receives this activity. The activity implements
 * ProviderCallback and ProviderHost, and showEmptyState, one of those interface methods, switches
 * between the empty text and the list. The background is chosen at runtime by drawable name, with
 * a colour fallback.
 */
package br.cdn.tv.br.stbnative.presentation.auth.searchProviders

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.player.ClickHandler
import app.ui.providers.EditorActionListener
import app.ui.providers.ProviderAdapter
import app.ui.providers.ProviderCallback
import app.ui.providers.ProviderFocusListener
import app.ui.providers.ProvidersCollectCoroutine
import app.ui.providers.ProviderHost
import app.ui.providers.SearchTextWatcher
import br.cdn.tv.br.stbnative.data.di.manager.BaseUrlManager
import callbacks.BackPressHandler
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivitySearchProvidersBinding
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SearchProvidersActivity : Hilt_SearchProvidersActivity(), ProviderCallback, ProviderHost {
    /**
     * Obtained through viewModels(), so it outlives configuration changes and the load started in
     * its init is not repeated on rotation.
     */
    val viewModel: ProvidersViewModel by viewModels()
    var adapter: ProviderAdapter? = null
    /**
     * Assigned first in onCreate; showEmptyState reads it, so calling that method before onCreate
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySearchProvidersBinding

    /**
     * Filled by Hilt when super.onCreate runs, before the rest of onCreate executes.
     */
    @Inject
    lateinit var pref: SharedPreferences

    @Inject
    lateinit var baseUrlManager: BaseUrlManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchProvidersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.recyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // COLLECT STATE
        lifecycleScope.launch {
            // Each state emission reaches ProviderStateCollector, which builds the list's adapter.
            ProvidersCollectCoroutine(this@SearchProvidersActivity)()
        }

        // INPUT LISTENERS
        binding.searchInput.requestFocus()
        binding.searchInput.addTextChangedListener(SearchTextWatcher(this))
        // HANDLE BACK BUTTON
        onBackPressedDispatcher.addCallback(
            this,
            onBackPressed = BackPressHandler(this, 9)
        )
        binding.searchInput.onFocusChangeListener = ProviderFocusListener(this, 0)
        // ENTER search
        binding.searchInput.setOnEditorActionListener(EditorActionListener(this))

        binding.button.onFocusChangeListener = ProviderFocusListener(this, 1)
        binding.button.setOnClickListener(ClickHandler(this, 10))

        // Carrega a imagem de fundo dinamicamente
        val name = "stb_native_background"
        // getIdentifier returns 0 when no drawable with this name is packaged, which selects the
        // fallback: the logo is shown over the app colour instead of the custom background being
        // used.
        var id = resources.getIdentifier(name, "drawable", packageName)
        if (id != 0) {
            ContextCompat.getDrawable(this, id)
                .also {
                    binding.bgImage.setImageDrawable(it)
                }
            binding.logo.visibility = View.INVISIBLE
        } else {
            Log.e("setDrawableByName", "Drawable not found: $name")
            binding.logo.visibility = View.VISIBLE
            // A colour resource also loads through getDrawable, which gives a plain colour
            // drawable.
            id = br.cdn.tv.br.stbnative.R.color.blue_app_color
            ContextCompat.getDrawable(this, id)
                .also {
                    binding.bgImage.setBackgroundDrawable(it)
                }
        }
    }

    /**
     * An empty list shows emptyText and makes the list INVISIBLE, which keeps its layout space;
     * otherwise the text is GONE and the list is VISIBLE.
     */
    override fun showEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            binding.emptyText.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.INVISIBLE
        } else {
            binding.emptyText.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }
}
