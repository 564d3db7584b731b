/*
 * Wraps an activity as a no-argument function that returns the activity's default ViewModel
 * factory.
 */
package app.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // The factory is read on every call.
        return activity.defaultViewModelProviderFactory
    }
}
