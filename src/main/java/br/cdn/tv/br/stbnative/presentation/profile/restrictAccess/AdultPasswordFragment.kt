/*
 * Lets the user set a new parental password by typing it twice. onViewCreated binds the layout,
 * attaches the focus and click handlers, and collects viewModel.adultPassword for as long as the
 * view lives. The save click runs onClick, which checks both fields and passes the password and
 * the stored "token" preference to changePassword. The outcome comes back through the flow to
 * showResult, which shows a toast and calls resetState.
 */
package br.cdn.tv.br.stbnative.presentation.profile.restrictAccess

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.binding.AdultPasswordBinding
import app.menu.FocusChangeHandler
import app.player.ClickHandler
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.presentation.profile.highlightEntry
import br.cdn.tv.br.stbnative.presentation.util.LoadState
import kotlinx.coroutines.launch
import presentation.state.LoadFailure
import presentation.state.LoadSuccess
import javax.inject.Inject

/**
 * The restrict-access page: sets a new parental password, typed twice.
 */
class AdultPasswordFragment : Hilt_AdultPasswordFragment() {

    /**
     * Injected before use; onClick reads the session token from its "token" key and passes an
     * empty string when the key is absent.
     */
    @Inject
    lateinit var pref: SharedPreferences

    /**
     * Set in onViewCreated; reading it earlier, from onClick or showResult, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AdultPasswordBinding

    // What `by viewModels()` expands to: the owner is this fragment, the factory its Hilt default.
    private val owner = lazy(LazyThreadSafetyMode.NONE, AdultPasswordOwnerProducer { this })

    /**
     * Created on first access. The store, factory and extras producers share the one owner lazy,
     * so this fragment is resolved once. Because the extras producer is null, the extras fall back
     * to this fragment's defaults.
     */
    val viewModel: AdultPasswordViewModel by ViewModelLazy(
        AdultPasswordViewModel::class,
        AdultPasswordViewModelStoreProducer(owner),
        AdultPasswordFactoryProducer(this, owner),
        AdultPasswordCreationExtrasProducer(null, owner)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        AdultPasswordBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = AdultPasswordBinding.bind(view)
        binding.passwordInput.onFocusChangeListener = FocusChangeHandler(1, binding, this)
        binding.confirmPasswordInput.onFocusChangeListener = FocusChangeHandler(1, binding, this)
        binding.saveButton.onFocusChangeListener = AdultPasswordFocusListener(binding, 2)
        binding.saveButton.setOnClickListener(ClickHandler(this, 7))
        // The collection runs in the view's lifecycle scope and is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.adultPassword.collect { showResult(it) }
        }
    }

    /**
     * A null state, or any state other than the two below, returns before both the toast and
     * resetState.
     */
    private fun showResult(state: LoadState?) {
        val message = when (state) {
            LoadSuccess -> {
                // The fields are cleared only on success, so a failed change keeps what was typed.
                binding.passwordInput.text.clear()
                binding.confirmPasswordInput.text.clear()
                R.string.adult_password_changed
            }
            LoadFailure -> R.string.adult_password_failed
            else -> return
        }
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        // Equal states are conflated, so the shown result is cleared for the next attempt to show.
        viewModel.resetState()
    }

    companion object {
        /**
         * Save: an empty password or a confirmation that differs is refused; otherwise the new
         * password is sent with the session token.
         */
        @JvmStatic
        fun onClick(fragment: AdultPasswordFragment, view: View?) {
            val binding = fragment.binding
            val password = binding.passwordInput.text.toString()
            // The empty check runs first, so the confirmation is compared only for a non-empty
            // password. For example, "abc" with "abd" shows the mismatch toast, while "abc" with
            // "abc" goes to changePassword.
            val refusal = when {
                password.isEmpty() -> R.string.adult_password_empty
                password != binding.confirmPasswordInput.text.toString() -> R.string.adult_password_mismatch
                else -> {
                    // The return skips the refusal toast; the outcome arrives later through
                    // adultPassword.
                    fragment.viewModel.changePassword(password, fragment.pref.getString("token", "") ?: "")
                    return
                }
            }
            Toast.makeText(fragment.requireContext(), refusal, Toast.LENGTH_SHORT).show()
        }

        /**
         * A password field: marked while focused; on leaving it the keyboard is closed.
         */
        @JvmStatic
        fun onInputFocusChanged(binding: AdultPasswordBinding, fragment: AdultPasswordFragment, view: View, hasFocus: Boolean) {
            // This is an identity test: any view other than passwordInput, here the confirmation
            // field, goes to the second handler.
            if (view === binding.passwordInput) {
                onFirstItemFocusChange(binding, view, hasFocus)
            } else {
                onSecondItemFocusChange(binding, view, hasFocus)
            }
            // Only a focus loss hides the keyboard, for either field.
            if (!hasFocus) {
                val keyboard = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                keyboard.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }

        /**
         * The three item handlers differ only in name; each passes the view and the focus flag to
         * highlightEntry.
         */
        @JvmStatic
        fun onFirstItemFocusChange(target: AdultPasswordBinding, v: View, hasFocus: Boolean) = highlightEntry(v, hasFocus)

        @JvmStatic
        fun onSecondItemFocusChange(target: AdultPasswordBinding, v: View, hasFocus: Boolean) = highlightEntry(v, hasFocus)

        @JvmStatic
        fun onThirdItemFocusChange(target: AdultPasswordBinding, v: View, hasFocus: Boolean) = highlightEntry(v, hasFocus)
    }
}
