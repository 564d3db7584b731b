package app.ui

import androidx.lifecycle.Observer
import br.cdn.tv.br.stbnative.presentation.compose.confirmEmail.EmailConfirmActivity

// Closes the activity once the observed flag becomes true.
class FinishOnTrueObserver(private val activity: EmailConfirmActivity) : Observer<Boolean?> {

    /**
     * False and null leave the activity open; only true finishes it.
     */
    override fun onChanged(value: Boolean?) {
        if (value == true) {
            activity.finish()
        }
    }
}
