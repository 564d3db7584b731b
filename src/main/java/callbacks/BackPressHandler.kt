package callbacks

import android.app.Activity
import androidx.activity.OnBackPressedCallback

/**
 * Back on the provider search (kind 9): closes the screen with no result, so the login screen
 * keeps its provider.
 */
class BackPressHandler(val activity: Activity, val kind: Int) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        activity.finish()
    }
}
