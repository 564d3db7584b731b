/*
 * Supplies a new media3 DefaultDataSource.Factory, bound to the owner fragment's context, each
 * time it is invoked.
 */
package app.player2

import androidx.media3.datasource.DefaultDataSource

class DataSourceFactoryProvider(
    val owner: PlayerFragment
) : Function0<DefaultDataSource.Factory> {
    override fun invoke(): DefaultDataSource.Factory {
        return DefaultDataSource.Factory(owner.requireContext())
    }
}
