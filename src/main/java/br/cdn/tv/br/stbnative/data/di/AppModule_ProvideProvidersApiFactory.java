/*
 * Dagger provider for ProvidersApi, the only factory here that takes three inputs:
 * SharedPreferences, Context and OkHttpClient. Each get() resolves all three from their providers
 * and passes them to AppModule, storing nothing in between; a null API from the module throws
 * before injection.
 */
package br.cdn.tv.br.stbnative.data.di;

import dagger.internal.Preconditions;

import android.content.Context;
import android.content.SharedPreferences;

import br.cdn.tv.br.stbnative.data.remote.ProvidersApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideProvidersApiFactory implements Provider {
  private final Provider sharedPreferencesProvider;

  private final Provider contextProvider;

  private final Provider okHttpClientProvider;

  public AppModule_ProvideProvidersApiFactory(
      Provider sharedPreferencesProvider, Provider contextProvider,
      Provider okHttpClientProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ProvidersApi get() {
    // The three providers are queried left to right in the module method's parameter order;
    // creating the OkHttpClient in turn resolves the logging interceptor.
    return provideProvidersApi((SharedPreferences) sharedPreferencesProvider.get(), (Context) contextProvider.get(),
        (OkHttpClient) okHttpClientProvider.get());
  }

  public static AppModule_ProvideProvidersApiFactory create(
      Provider sharedPreferencesProvider, Provider contextProvider,
      Provider okHttpClientProvider) {
    return new AppModule_ProvideProvidersApiFactory(sharedPreferencesProvider, contextProvider, okHttpClientProvider);
  }

  public static ProvidersApi provideProvidersApi(SharedPreferences sharedPreferences,
      Context context, OkHttpClient okHttpClient) {
    // Argument order must match the AppModule method exactly, since SharedPreferences, Context and
    // OkHttpClient are passed by position.
    ProvidersApi api = AppModule.INSTANCE.provideProvidersApi(sharedPreferences, context, okHttpClient);
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
