/*
 * Handles two callbacks by casting the shared target. When an activity result arrives with result
 * code 607, it saves the chosen provider's host to preferences, the base URL manager and a
 * properties file in internal storage, then refreshes the login screen and runs Hilt injection on
 * the activity. When touch exploration changes, it switches the accessibility importance of a
 * login view.
 */
package app.delegate

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import br.cdn.tv.br.stbnative.data.di.FragmentEntryPoint
import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity
import dagger.hilt.EntryPoints
import java.io.File
import java.io.FileOutputStream
import ui.ViewUtils
import callback.Callback

// One callback object serving many interfaces; for some of them the behaviour depends on [kind].
class ListenerDelegate(val target: Any?, val kind: Int) :
    AccessibilityManagerCompat.TouchExplorationStateChangeListener,
    Callback,
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(activityResult: ActivityResult) {
        // The cast throws a ClassCastException unless this delegate was built with a LoginActivity
        // as its target.
        val activity = target as LoginActivity
        // Any other result code, a cancelled result included, returns here and leaves all state
        // unchanged.
        if (activityResult.resultCode != 607) return
        val data = activityResult.data
        if (data?.getStringExtra("provider") != null) {
            val provider = data.getStringExtra("provider")
            val baseURL = if (provider != null && provider.contains(" - ")) {
                // This keeps the text after the last " - " separator. For "acme - tv.example.com",
                // lastIndexOf is 4, so the result is "tv.example.com". A provider without the
                // separator (a host typed by hand) is used whole.
                provider.substring(provider.lastIndexOf(" - ") + 3)
            } else {
                provider
            }

            // Both preference keys go in one editor, and apply() writes them in the background.
            // The base URL manager gets the same https-prefixed host at once.
            val editor = activity.pref.edit()
            editor.putString("baseUrl", "https://$baseURL")
            editor.putString("providerEdge", provider).apply()
            activity.baseUrlManager.updateBaseUrl("https://$baseURL")
            val multiTenantBaseURL = baseURL ?: "https://apprelease.example"
            val configFile = File(activity.filesDir, "configuration.properties")
            // Copy the bundled configuration to internal storage on first use
            if (!configFile.exists()) {
                activity.assets.open("configuration.properties").use { input ->
                    FileOutputStream(configFile).use { output ->
                        input.copyTo(output)
                    }
                }
            }
            if (configFile.exists()) {
                // The value written to the file has no https prefix: "acme - tv.example.com"
                // becomes application.base_url=tv.example.com. Only the first matching line is
                // replaced, and every other line is kept. joinToString drops any trailing newline
                // the file had.
                val content = configFile.readLines().toMutableList()
                var found = false
                for (i in content.indices) {
                    if (content[i].startsWith("application.base_url=")) {
                        content[i] = "application.base_url=$multiTenantBaseURL"
                        found = true
                        break
                    }
                }
                if (!found) {
                    println("Aviso: application.base_url= não encontrado no arquivo.")
                }
                configFile.writeText(content.joinToString("\n"))
            } else {
                println("Erro: O arquivo não foi copiado corretamente.")
            }

            activity.binding.usernameInput.requestFocus()
            activity.binding.providerText.text = baseURL

            // Injection runs last, after preferences, the manager and the file already hold the
            // new host.
            val hiltEntryPoint =
                EntryPoints.get(activity, FragmentEntryPoint::class.java)
            hiltEntryPoint.inject(activity)
        }
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        // A target of another type makes the cast throw, and a null target fails at the !! below.
        val loginViewHolder = target as LoginViewHolder?
        val editText = loginViewHolder!!.autoCompleteTextView
        // Editable fields are skipped. For non-editable ones, turning exploration off sets the
        // view back to IMPORTANT_FOR_ACCESSIBILITY_YES.
        if (editText != null && !ViewUtils.isEditable(editText)) {
            // The non-editable field is hidden from accessibility while touch exploration is on.
            val mode = if (enabled) ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO else ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
            ViewCompat.setImportantForAccessibility(loginViewHolder.view, mode)
        }
    }

}
