package br.cdn.tv.br.stbnative.presentation.profile

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.player.ClickHandler
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.presentation.profile.about.AboutFragment
import br.cdn.tv.br.stbnative.presentation.profile.language.LanguageFragment
import br.cdn.tv.br.stbnative.presentation.profile.language.LocaleHelper
import br.cdn.tv.br.stbnative.presentation.profile.restrictAccess.AdultPasswordFragment
import handler.ActivityProfileBinding
import javax.inject.Inject

/**
 * The settings screen: a side menu (account, language, restrict access, about, back) and the page
 * of the chosen entry beside it.
 */
class ProfileActivity : Hilt_ProfileActivity() {

    @Inject
    lateinit var pref: SharedPreferences

    lateinit var binding: ActivityProfileBinding

    /**
     * The base class is not BaseActivity, so the stored language is applied here.
     */
    override fun attachBaseContext(newBase: Context) {
        val lang = LocaleHelper.getCurrentLanguage(newBase)
        super.attachBaseContext(LocaleHelper.setLocale(newBase, lang))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Read by the channel list (ChannelClickListener): true only while this screen is open.
        pref.edit().putBoolean("inProfile", true).apply()

        val entries = listOf(binding.profileItem, binding.languageItem, binding.restrictAccessItem, binding.aboutItem)
        entries.forEachIndexed { index, entry ->
            entry.setOnClickListener(ProfileClickListener(this, binding.left, binding, index))
            entry.onFocusChangeListener = ProfileFocusListener(binding, index)
        }
        binding.backItem.setOnClickListener(ClickHandler(this, 5))
        binding.backItem.onFocusChangeListener = ProfileFocusListener(binding, 4)

        // After a recreation (a new language) the page shown before is restored by the fragment
        // manager; only its menu entry has to be marked again.
        val current = when (supportFragmentManager.findFragmentById(R.id.fragmentContainer)) {
            is LanguageFragment -> binding.languageItem
            is AdultPasswordFragment -> binding.restrictAccessItem
            is AboutFragment -> binding.aboutItem
            else -> binding.profileItem
        }
        if (savedInstanceState == null) {
            showPage(ProfileFragment(), binding.left, current)
        } else {
            markEntry(binding.left, current)
        }
        current.requestFocus()
    }

    override fun onDestroy() {
        pref.edit().remove("inProfile").apply()
        super.onDestroy()
    }

    /**
     * Shows the page in the container and marks its entry in the menu.
     */
    fun showPage(page: Fragment, left: LinearLayout, entry: View) {
        markEntry(left, entry)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, page)
            .commit()
    }

    private fun markEntry(left: LinearLayout, entry: View) {
        for (i in 0 until left.childCount) {
            val child = left.getChildAt(i)
            child.isSelected = child === entry
        }
    }

    companion object {
        @JvmStatic
        fun onFirstItemClick(activity: ProfileActivity, left: LinearLayout, binding: ActivityProfileBinding, v: View) =
            activity.showPage(ProfileFragment(), left, v)

        @JvmStatic
        fun onSecondItemClick(activity: ProfileActivity, left: LinearLayout, binding: ActivityProfileBinding, v: View) =
            activity.showPage(LanguageFragment(), left, v)

        @JvmStatic
        fun onThirdItemClick(activity: ProfileActivity, left: LinearLayout, binding: ActivityProfileBinding, v: View) =
            activity.showPage(AdultPasswordFragment(), left, v)

        @JvmStatic
        fun onFourthItemClick(activity: ProfileActivity, left: LinearLayout, binding: ActivityProfileBinding, v: View) =
            activity.showPage(AboutFragment(), left, v)

        @JvmStatic
        fun onFirstItemFocusChange(binding: ActivityProfileBinding, v: View, hasFocus: Boolean) = highlightEntry(v, hasFocus)

        @JvmStatic
        fun onSecondItemFocusChange(binding: ActivityProfileBinding, v: View, hasFocus: Boolean) = highlightEntry(v, hasFocus)

        @JvmStatic
        fun onThirdItemFocusChange(binding: ActivityProfileBinding, v: View, hasFocus: Boolean) = highlightEntry(v, hasFocus)

        @JvmStatic
        fun onFourthItemFocusChange(binding: ActivityProfileBinding, v: View, hasFocus: Boolean) = highlightEntry(v, hasFocus)

        @JvmStatic
        fun onFifthItemFocusChange(binding: ActivityProfileBinding, v: View, hasFocus: Boolean) = highlightEntry(v, hasFocus)

        /**
         * The back entry: leaves the settings screen.
         */
        @JvmStatic
        fun onClick(activity: ProfileActivity, view: View?) = activity.finish()
    }
}

/**
 * The focused entry of a profile page is written in bold.
 */
internal fun highlightEntry(view: View, hasFocus: Boolean) {
    (view as? TextView)?.setTypeface(null, if (hasFocus) Typeface.BOLD else Typeface.NORMAL)
}
