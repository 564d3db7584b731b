/*
 * Pairs each option view with its position, which is also its language code's position in
 * LANGUAGES. Choosing an option stores the code and recreates the activity. ProfileActivity then
 * applies the stored language in attachBaseContext and, because the fragment manager restores this
 * page, marks the language entry again.
 */
package br.cdn.tv.br.stbnative.presentation.profile.language

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.FragmentLanguageBinding
import br.cdn.tv.br.stbnative.presentation.profile.highlightEntry
import javax.inject.Inject

/**
 * The language page: Portuguese, English or Spanish. The choice is kept by LocaleHelper and the
 * screen is recreated so its texts change.
 */
class LanguageFragment : Hilt_LanguageFragment() {

    @Inject
    lateinit var pref: SharedPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentLanguageBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentLanguageBinding.bind(view)
        val options = listOf(binding.optionPortuguese, binding.optionEnglish, binding.optionSpanish)
        // kind is the option's index: for example, kind 1 is optionEnglish, and LANGUAGES[1] is
        // "en". The options list and LANGUAGES must keep the same order.
        options.forEachIndexed { kind, option ->
            option.setOnClickListener(LanguageClickListener(binding, this, kind))
            option.onFocusChangeListener = LanguageFocusListener(binding, kind)
        }
        // The language in use stays marked.
        val current = LANGUAGES.indexOf(LocaleHelper.getCurrentLanguage(requireContext()))
        // indexOf gives -1 for a stored code outside the three, and no option is marked then.
        if (current >= 0) {
            options[current].isSelected = true
        }
    }

    fun changeLanguage(language: String) {
        // The returned context is not used here. The new language reaches the texts through the
        // recreation below.
        LocaleHelper.setLocale(requireContext(), language)
        // Recreation keeps the saved state, so this page comes back instead of the account page.
        requireActivity().recreate()
    }

    companion object {
        /**
         * The order is fixed: the index links each option, and its click handler, to one code.
         */
        private val LANGUAGES = listOf("pt", "en", "es")

        @JvmStatic
        fun onFirstOptionClick(target: FragmentLanguageBinding, fragment: LanguageFragment, v: View) = fragment.changeLanguage(LANGUAGES[0])

        @JvmStatic
        fun onSecondOptionClick(target: FragmentLanguageBinding, fragment: LanguageFragment, v: View) = fragment.changeLanguage(LANGUAGES[1])

        @JvmStatic
        fun onThirdOptionClick(target: FragmentLanguageBinding, fragment: LanguageFragment, v: View) = fragment.changeLanguage(LANGUAGES[2])

        @JvmStatic
        fun onFirstOptionFocusChange(target: FragmentLanguageBinding, v: View, hasFocus: Boolean) = highlightEntry(v, hasFocus)

        @JvmStatic
        fun onSecondOptionFocusChange(target: FragmentLanguageBinding, v: View, hasFocus: Boolean) = highlightEntry(v, hasFocus)

        @JvmStatic
        fun onThirdOptionFocusChange(target: FragmentLanguageBinding, v: View, hasFocus: Boolean) = highlightEntry(v, hasFocus)
    }
}
