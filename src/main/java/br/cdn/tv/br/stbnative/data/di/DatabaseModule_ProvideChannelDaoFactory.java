/*
 * Obtains a ChannelDao for dependents by resolving the AppDatabase through its provider and asking
 * the DatabaseModule singleton for the DAO.
 */
package br.cdn.tv.br.stbnative.data.di;

import dagger.internal.Preconditions;

import br.cdn.tv.br.stbnative.data.database.AppDatabase;
import br.cdn.tv.br.stbnative.data.database.dao.ChannelDao;

import javax.inject.Provider;

/**
 * Dependence Injection - Fornece instância de um Objeto
 */
@SuppressWarnings("cast")
public final class DatabaseModule_ProvideChannelDaoFactory implements Provider<ChannelDao> {
    private final Provider<AppDatabase> databaseProvider;

    public DatabaseModule_ProvideChannelDaoFactory(Provider<AppDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public ChannelDao get() {
        // No DAO is kept between calls; each get resolves the database and delegates again.
        return provideChannelDao(databaseProvider.get());
    }

    public static DatabaseModule_ProvideChannelDaoFactory create(
            Provider<AppDatabase> databaseProvider) {
        return new DatabaseModule_ProvideChannelDaoFactory(databaseProvider);
    }

    public static ChannelDao provideChannelDao(AppDatabase database) {
        ChannelDao dao = DatabaseModule.INSTANCE.provideChannelDao(database);
        // Throws NullPointerException when the module returns null, so callers can rely on a
        // non-null ChannelDao.
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }
}
