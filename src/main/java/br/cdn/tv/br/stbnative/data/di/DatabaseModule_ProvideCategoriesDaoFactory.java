/*
 * Hands out a CategoriesDao through the DatabaseModule singleton, taken from the AppDatabase that
 * the injected provider supplies, and rejects a null result.
 */
package br.cdn.tv.br.stbnative.data.di;

import dagger.internal.Preconditions;

import br.cdn.tv.br.stbnative.data.database.AppDatabase;
import br.cdn.tv.br.stbnative.data.database.dao.CategoriesDao;

import javax.inject.Provider;

/**
 * Dependence Injection - Fornece instância de um Objeto
 */
@SuppressWarnings("cast")
public final class DatabaseModule_ProvideCategoriesDaoFactory implements Provider<CategoriesDao> {
    private final Provider<AppDatabase> databaseProvider;

    public DatabaseModule_ProvideCategoriesDaoFactory(Provider<AppDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public CategoriesDao get() {
        // The database is resolved on every call, so whether DAOs share one database depends on
        // how the database provider is scoped.
        return provideCategoriesDao(databaseProvider.get());
    }

    public static DatabaseModule_ProvideCategoriesDaoFactory create(
            Provider<AppDatabase> databaseProvider) {
        return new DatabaseModule_ProvideCategoriesDaoFactory(databaseProvider);
    }

    public static CategoriesDao provideCategoriesDao(AppDatabase database) {
        CategoriesDao dao = DatabaseModule.INSTANCE.provideCategoriesDao(database);
        // A null DAO from the module causes a NullPointerException here.
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }
}
