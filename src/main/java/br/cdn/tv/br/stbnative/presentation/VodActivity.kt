package br.cdn.tv.br.stbnative.presentation

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.di.VodPageFragment
import br.cdn.tv.br.stbnative.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * The VOD catalogue screen; it shows VodPageFragment, and a fresh one on each automatic retry.
 */
@AndroidEntryPoint
class VodActivity : Hilt_VodActivity() {

    /** Storage prefs, set by InjectionListener. */
    lateinit var sharedPreferences: SharedPreferences

    /** Failed catalogue loads so far; the retry wait doubles from the second one. */
    var retryCount = 0
    /** The wait before the next automatic retry, in seconds. */
    var timeoutSeconds = 10

    lateinit var loading: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vod)
        loading = findViewById(R.id.vod_loading)
        if (savedInstanceState == null) {
            showFragment(VodPageFragment())
        }
    }

    /** Replaces the page shown. */
    fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.vod_container, fragment)
            .commit()
    }
}
