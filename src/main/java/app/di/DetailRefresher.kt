package app.di

import br.cdn.tv.br.stbnative.presentation.DetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Periodic refresh of the detail page: while a paid title is not yet bought, asks again whether it
 * is (the purchase is made outside the app).
 */
suspend fun refreshDetail(activity: DetailActivity) {
    if (activity.stateLoaded && activity.vodData.selling == true && !activity.purchased) {
        withContext(Dispatchers.IO) { activity.loadPurchaseData() }
    }
}
