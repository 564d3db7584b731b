/*
 * Dagger provider for BaseUrlManager built from a Context and SharedPreferences. get() fetches
 * both from their providers on every call and hands them to AppModule; the factory keeps no
 * instance of its own, and a null result from the module is rejected before it is returned.
 */
package br.cdn.tv.br.stbnative.data.di;

import dagger.internal.Preconditions;

import android.content.Context;
import android.content.SharedPreferences;

import br.cdn.tv.br.stbnative.data.di.manager.BaseUrlManager;

import javax.inject.Provider;

public final class AppModule_ProvideBaseUrlManagerFactory implements Provider {
  private final Provider contextProvider;

  private final Provider sharedPreferencesProvider;

  public AppModule_ProvideBaseUrlManagerFactory(Provider contextProvider,
      Provider sharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BaseUrlManager get() {
    // The Context is fetched before the SharedPreferences, the same order as the module method's
    // parameters.
    return provideBaseUrlManager((Context) contextProvider.get(),
        (SharedPreferences) sharedPreferencesProvider.get());
  }

  public static AppModule_ProvideBaseUrlManagerFactory create(Provider contextProvider,
      Provider sharedPreferencesProvider) {
    return new AppModule_ProvideBaseUrlManagerFactory(contextProvider, sharedPreferencesProvider);
  }

  public static BaseUrlManager provideBaseUrlManager(Context context,
      SharedPreferences sharedPreferences) {
    BaseUrlManager manager = AppModule.INSTANCE.provideBaseUrlManager(context, sharedPreferences);
    // A null manager causes an exception here rather than at first use.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
