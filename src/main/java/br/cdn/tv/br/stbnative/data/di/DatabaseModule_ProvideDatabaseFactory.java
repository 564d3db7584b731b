/*
 * Builds the AppDatabase from a Context through the DatabaseModule singleton. The DAO factories in
 * this package take their database from a provider of this type.
 */
package br.cdn.tv.br.stbnative.data.di;

import dagger.internal.Preconditions;

import android.content.Context;

import br.cdn.tv.br.stbnative.data.database.AppDatabase;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast"
})
public final class DatabaseModule_ProvideDatabaseFactory implements Provider<AppDatabase> {
    private final Provider<Context> contextProvider;

    public DatabaseModule_ProvideDatabaseFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AppDatabase get() {
        // The context is fetched and the module consulted on each call, and this class does not
        // hold the database.
        return provideDatabase(contextProvider.get());
    }

    public static DatabaseModule_ProvideDatabaseFactory create(Provider<Context> contextProvider) {
        return new DatabaseModule_ProvideDatabaseFactory(contextProvider);
    }

    public static AppDatabase provideDatabase(Context context) {
        AppDatabase database = DatabaseModule.INSTANCE.provideDatabase(context);
        // A null database from the module is turned into a NullPointerException.
        Preconditions.checkNotNullFromProvides(database);
        return database;
    }
}
