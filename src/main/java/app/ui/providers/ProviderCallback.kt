package app.ui.providers

/**
 * The screen a provider row returns its choice to (ClickDispatcher mode 4 sets its result).
 */
interface ProviderCallback

/**
 * Told whether the filtered provider list is empty.
 */
interface ProviderListCallback {
    fun showEmptyState(isEmpty: Boolean)
}

typealias ProviderHost = ProviderListCallback
