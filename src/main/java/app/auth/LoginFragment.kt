/*
 * Login screen that inflates its layout, gives the login button initial focus and attaches a
 * LoginButtonListener to it. The listener gets the stored "rtoken" value read through pref, and
 * pref simply exposes sharedPreferences from BaseFragment. On resume, the fragment hides the host
 * activity's support action bar.
 */
package app.auth

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import br.cdn.tv.br.stbnative.R

class LoginFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.login_fragment, container, false)
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
        val loginButton = view.findViewById <Button> (R.id.login_btn)
        loginButton.requestFocus()

        // The token is read once, when the view is created, so a token saved later is not seen
        // until the view is recreated. The "" default sends the listener down the LoginActivity
        // path.
        val token = pref.getString("rtoken", "")

        loginButton.setOnClickListener(
            LoginButtonListener(progressBar, loginButton, token, this)
        )

        return view
    }

    override fun onResume() {
        super.onResume()

        // This needs an AppCompatActivity host that has a support action bar, because each !!
        // throws if its value is null.
        val actionBar = (activity as AppCompatActivity?)!!.supportActionBar
        actionBar!!.hide()
    }

    /**
     * The "Storage" preferences that the Hilt base injects on attach.
     */
    val pref: SharedPreferences get() = sharedPreferences

}
