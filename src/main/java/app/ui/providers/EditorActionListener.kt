/*
 * Handles editor actions from the provider search field: on the IME "Done" action it hides the
 * soft keyboard and reports the action as handled.
 */
package app.ui.providers

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import br.cdn.tv.br.stbnative.presentation.auth.searchProviders.SearchProvidersActivity

class EditorActionListener(val activity: SearchProvidersActivity): TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {

        var returnValue = false

        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                val imm = activity.getSystemService(
                    AppCompatActivity.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                // The search input's window token tells the input method manager which window's
                // keyboard to hide; flag 0 asks for no special hide behaviour.
                imm.hideSoftInputFromWindow(
                    activity.binding.searchInput.windowToken, 0
                )
                returnValue = true
            }
        }

        // True consumes "Done" so default IME handling is skipped; any other action id returns
        // false and is left to the framework.
        return returnValue
    }
}
