/*
 * The sign-in screen. onCreate inflates the form, wires focus and click handlers on its fields,
 * restores the last provider from preferences, and swaps in the background image when one exists.
 * When a refresh token is stored, onCreate hides the form and shows LoginFragment in its place.
 * The companion helpers re-enable the form and show messages at the top of the screen, and
 * navigateToMainActivity ends the flow.
 */
package br.cdn.tv.br.stbnative.presentation.auth

import app.auth.LoginFragment
import app.auth2.LoginFocusListener
import app.auth2.collectProviders
import app.delegate.ListenerDelegate
import app.listeners.ClickDispatcher
import app.menu.FocusChangeHandler
import app.player.ClickHandler

import app.databinding.LoginBinding

import com.google.android.material.snackbar.Snackbar

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.StrictMode
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi

import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.di.manager.BaseUrlManager
import br.cdn.tv.br.stbnative.presentation.ChannelViewModel
import br.cdn.tv.br.stbnative.presentation.MainActivity
import br.cdn.tv.br.stbnative.presentation.auth.searchProviders.ProvidersViewModel

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

@UnstableApi
@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    /**
     * It is registered in onCreate because registerForActivityResult must run before the activity
     * is started; reading it earlier throws, since it is lateinit.
     */
    lateinit var activityLauncher: ActivityResultLauncher<Intent>

    fun hideKeyboard() {
        // The window token comes from whichever view holds focus, so the keyboard closes for the
        // field currently focused.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }

    override fun onPostResume() {
        super.onPostResume()
        // providerText asks for focus in onCreate, so once resume completes this closes any
        // keyboard that opened for it.
        if (this.binding.providerText.hasFocus()) {
            hideKeyboard()
        }
    }

    val TAG = "LoginActivity"
    /**
     * Without `by`, these two hold Lazy wrappers, and callers reach the ViewModel through .value.
     */
    val providersViewModel = viewModels<ProvidersViewModel>()
    val channelViewModel = viewModels<ChannelViewModel>()
    val loginViewModel: LoginViewModel by viewModels()

    /**
     * Hilt fills this during super.onCreate, so it is usable only after that call.
     */
    @Inject
    lateinit var pref: SharedPreferences
    @Inject
    lateinit var baseUrlManager: BaseUrlManager
    lateinit var binding: LoginBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before onPostResume and the companion helpers read it.
        binding = LoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder().permitAll().build()
        );
        // Lets links in tvDetails respond to clicks.
        binding.tvDetails.movementMethod = LinkMovementMethod.getInstance()

        // lifecycleScope cancels the collection when the activity is destroyed.
        lifecycleScope.launch {
            collectProviders(this@LoginActivity)
        }

        binding.providerText.setOnClickListener(ClickHandler(this, 9))
        activityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ListenerDelegate(this, 16)
        )

        // The window pans instead of resizing, so an open keyboard does not reflow the form.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        val imageName = "stb_native_background"
        // getIdentifier returns 0 when no drawable has this name. A custom image then fills
        // backgroundImage and hides the logo; otherwise the default background is used and the
        // logo shows.
        val resId = resources.getIdentifier(imageName, "drawable", packageName)
        if (resId != 0) {
            val drawable = ContextCompat.getDrawable(this, resId)
            binding.backgroundImage.setImageDrawable(drawable)
            // INVISIBLE keeps the logo's space in the layout, unlike GONE.
            binding.logoImage.visibility = View.INVISIBLE
        } else {
            Log.e("setDrawableByName", "Drawable not found: $imageName")
            binding.logoImage.visibility = View.VISIBLE
            binding.backgroundImage.background = ContextCompat.getDrawable(this, R.drawable.app_background_image)
        }

        binding.usernameInput.setOnFocusChangeListener(
            LoginFocusListener(this, 0)
        )
        binding.loginButton.setOnFocusChangeListener(
            LoginFocusListener(this, 1)
        )

        binding.loginButton.setOnClickListener(ClickDispatcher(3, binding, this))
        // The focus listener is attached after this request, so FocusChangeHandler does not see
        // this first focus.
        binding.providerText.requestFocus()
        binding.providerText.setOnFocusChangeListener(
            FocusChangeHandler(2, this, binding.providerText)
        )

        // Restore the last selected provider, if any
        val edge = pref.getString("providerEdge", "")
        // An empty stored value counts as no provider, and the layout's own text stays.
        if (!edge.isNullOrEmpty()) {
            binding.providerText.text = edge
        }

        // With a stored refresh token the session is resumed from LoginFragment's button instead
        // of the form (renewTokenCoroutine brings the form back when the token is refused).
        if (!pref.getString("rtoken", "").isNullOrBlank()) {
            // GONE hides the whole form, including its space.
            binding.root.visibility = View.GONE
            // On recreation the fragment manager restores LoginFragment itself; adding it again
            // would stack a second copy.
            if (savedInstanceState == null) {
                // android.R.id.content is the activity's root container, so the fragment sits over
                // the hidden form.
                supportFragmentManager.beginTransaction().add(android.R.id.content, LoginFragment()).commit()
            }
        }
    }

    /**
     * Opens the main screen once the lineup is saved, and closes the login screen.
     */
    fun navigateToMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        // finish takes the login screen off the back stack, so Back from the main screen does not
        // return here.
        finish()
    }


    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun enableLoginForm(activity: LoginActivity) {
            activity.binding.providerText.isEnabled = true
            activity.binding.usernameInput.isEnabled = true
            activity.binding.passwordInput.isEnabled = true
            activity.binding.loginButton.visibility = View.VISIBLE
            activity.binding.loginButton.visibility = View.VISIBLE
            activity.binding.progressBar.visibility = View.GONE
        }

        // Shows the message in a snackbar pinned to the top of the screen
        @JvmStatic
        fun showTopSnackbar(activity: LoginActivity, layout: ConstraintLayout, message: String) {
            val snackbar = Snackbar.make(layout, message, Snackbar.LENGTH_LONG)
            val snackbarView = snackbar.view
            // The cast throws ClassCastException if the snackbar's parent gives it layout params
            // of another type.
            val params = snackbarView.layoutParams as FrameLayout.LayoutParams

            params.gravity = Gravity.TOP
            // Assigning the params back makes the view lay out again with the new gravity.
            snackbarView.layoutParams = params

            snackbar.show()
        }

    }

}
