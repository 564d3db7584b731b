package br.cdn.tv.br.stbnative.presentation.profile

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.player.ClickHandler
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity
import br.cdn.tv.br.stbnative.presentation.auth.renew.AuthRenewResponseDTO
import com.google.gson.Gson
import javax.inject.Inject

/**
 * The account page: who is signed in, and the button that signs out.
 */
class ProfileFragment : Hilt_ProfileFragment() {

    @Inject
    lateinit var pref: SharedPreferences

    val viewModel: ProfileViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // "userData" holds the account of the last renewal; before one, the keys the login wrote
        // stand in.
        val user = Gson().fromJson(pref.getString("userData", "") ?: "", AuthRenewResponseDTO::class.java)
        val name = user?.name ?: pref.getString("userName", "") ?: ""
        val email = user?.email ?: pref.getString("email", "") ?: ""
        view.findViewById<TextView>(R.id.profileName).text = getString(R.string.profile_name, name)
        view.findViewById<TextView>(R.id.profileEmail).text = getString(R.string.profile_email, email)
        view.findViewById<TextView>(R.id.profileUsername).text = getString(R.string.profile_username, user?.username ?: "")
        view.findViewById<View>(R.id.logoutButton).setOnClickListener(ClickHandler(this, 6))
    }

    companion object {
        /**
         * Signs out on this box only and opens the login in a fresh task, so back cannot return
         * here.
         */
        @JvmStatic
        fun onLogoutClick(fragment: ProfileFragment, view: View?) {
            fragment.viewModel.logout()
            val intent = Intent(fragment.requireContext(), LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            fragment.startActivity(intent)
        }
    }
}
