/*
 * Exposes an activity as a no-argument function that returns either its ViewModelStore or its
 * default creation extras, chosen by a fixed selector number.
 */
package app.ui

import androidx.activity.ComponentActivity

// Even kinds supply the activity's ViewModelStore, all others its default creation extras.
class ViewModelStoreOrExtrasProvider(
    private val activity: ComponentActivity,
    private val kind: Int
) : () -> Any {

    /**
     * The result is typed Any, so callers must cast it.
     */
    override fun invoke(): Any {
        // Only 0 through 14 follow the even rule; any other kind falls to else and yields extras,
        // so 16 or -2 also returns extras.
        return when (kind) {
            0 -> activity.viewModelStore
            1 -> activity.defaultViewModelCreationExtras
            2 -> activity.viewModelStore
            3 -> activity.defaultViewModelCreationExtras
            4 -> activity.viewModelStore
            5 -> activity.defaultViewModelCreationExtras
            6 -> activity.viewModelStore
            7 -> activity.defaultViewModelCreationExtras
            8 -> activity.viewModelStore
            9 -> activity.defaultViewModelCreationExtras
            10 -> activity.viewModelStore
            11 -> activity.defaultViewModelCreationExtras
            12 -> activity.viewModelStore
            13 -> activity.defaultViewModelCreationExtras
            14 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
