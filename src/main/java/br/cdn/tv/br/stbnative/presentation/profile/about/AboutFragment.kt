/*
 * Fills the about page once its view exists. The label and version come from the package manager,
 * and the provider is read from the "providerEdge" preference.
 */
package br.cdn.tv.br.stbnative.presentation.profile.about

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import br.cdn.tv.br.stbnative.R
import javax.inject.Inject

/**
 * The about page: the app's name and version, and the provider in use.
 */
class AboutFragment : Hilt_AboutFragment() {

    @Inject
    lateinit var pref: SharedPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_about, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        val packageManager = context.packageManager
        // versionName can be null; an empty version is shown instead.
        val version = packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        view.findViewById<TextView>(R.id.aboutName).text = context.applicationInfo.loadLabel(packageManager)
        view.findViewById<TextView>(R.id.aboutVersion).text = getString(R.string.about_version, version)
        // If the preference is missing, the provider is formatted as an empty string.
        view.findViewById<TextView>(R.id.aboutProvider).text =
            getString(R.string.about_provider, pref.getString("providerEdge", "") ?: "")
    }
}
