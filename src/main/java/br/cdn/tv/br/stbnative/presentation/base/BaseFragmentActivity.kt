/*
 * Same locale wrapping as BaseActivity, but for FragmentActivity subclasses: the base context gets
 * the language LocaleHelper reports as current.
 */
package br.cdn.tv.br.stbnative.presentation.base

import android.content.Context
import androidx.fragment.app.FragmentActivity
import br.cdn.tv.br.stbnative.presentation.profile.language.LocaleHelper

abstract class BaseFragmentActivity : FragmentActivity() {
    override fun attachBaseContext(newBase: Context) {
        val lang = LocaleHelper.getCurrentLanguage(newBase)
        super.attachBaseContext(LocaleHelper.setLocale(newBase, lang))
    }
}
