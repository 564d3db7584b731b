package app.player2

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.repository.ChannelsRepository
import br.cdn.tv.br.stbnative.presentation.auth.renew.AuthRenewResponseDTO
import com.google.gson.Gson
import app.player.ClickHandler
import app.di.FragmentComponent
import app.di.SingletonComponent

class SessionFragment : BaseFragment() {

    /**
     * The injected preferences, assigned when the view is created.
     */
    lateinit var preferences: SharedPreferences
    /**
     * LogoutJob uses this to delete channels on logout.
     */
    lateinit var channelsRepository: ChannelsRepository
    var accessToken: String? = null
    var refreshToken: String? = null
    var authData: AuthRenewResponseDTO? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        preferences = sharedPreferences
        channelsRepository = SingletonComponent.getChannelsRepository((generatedComponent() as FragmentComponent).singletonComponent)
        val json = preferences.getString("userData", "")
        // "userData" must hold an AuthRenewResponseDTO as JSON, or the authData!! below throws.
        authData = Gson().fromJson(json, AuthRenewResponseDTO::class.java)
        // The stored refresh token and the access token from userData are both sent on logout.
        refreshToken = preferences.getString("rtoken", "")
        accessToken = authData!!.token
        val view = inflater.inflate(R.layout.fragment_session, container, false)
        val logoutBtn = view.findViewById<Button>(R.id.logout)
        // The button takes the focus once it is attached (a view not yet shown cannot keep it).
        logoutBtn.post { logoutBtn.requestFocus() }
        logoutBtn.setOnClickListener(ClickHandler(this, 11))
        return view
    }
}
