/*
 * Yields the SharedPreferences that the AppModule singleton builds from a Context supplied by the
 * injected provider, failing fast when the module returns null.
 */
package br.cdn.tv.br.stbnative.data.di;

import dagger.internal.Preconditions;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast"
})
public final class AppModule_ProvideSharedPreferencesFactory implements Provider<SharedPreferences> {
    private final Provider<Context> contextProvider;

    public AppModule_ProvideSharedPreferencesFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        // A fresh Context lookup and module call happen on every get, and no instance is held
        // here.
        return provideSharedPreferences(contextProvider.get());
    }

    public static AppModule_ProvideSharedPreferencesFactory create(Provider<Context> contextProvider) {
        return new AppModule_ProvideSharedPreferencesFactory(contextProvider);
    }

    public static SharedPreferences provideSharedPreferences(Context context) {
        SharedPreferences preferences = AppModule.INSTANCE.provideSharedPreferences(context);
        // Raises NullPointerException on a null result from the module.
        Preconditions.checkNotNullFromProvides(preferences);
        return preferences;
    }
}
