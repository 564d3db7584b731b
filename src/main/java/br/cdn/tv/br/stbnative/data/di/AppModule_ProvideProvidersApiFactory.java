package br.cdn.tv.br.stbnative.data.di;

import a.b;

import android.content.Context;
import android.content.SharedPreferences;

import br.cdn.tv.br.stbnative.data.remote.ProvidersApi;

import n2.a_2;

import okhttp3.OkHttpClient;

/**
 * There are three dependencies, all resolved on each get(). The API is rebuilt every time.
 */
public final class AppModule_ProvideProvidersApiFactory implements a_2 {
  private final a_2 sharedPreferencesProvider;

  private final a_2 contextProvider;

  private final a_2 okHttpClientProvider;

  public AppModule_ProvideProvidersApiFactory(
      a_2 sharedPreferencesProvider, a_2 contextProvider,
      a_2 okHttpClientProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ProvidersApi get() {
    // The cast order must match provideProvidersApi: SharedPreferences, then Context, then
    // OkHttpClient. This differs from the BaseUrlManager factory, which takes Context first.
    return provideProvidersApi((SharedPreferences) sharedPreferencesProvider.get(), (Context) contextProvider.get(),
        (OkHttpClient) okHttpClientProvider.get());
  }

  /**
   * create() only stores the three providers. Nothing is resolved until get().
   */
  public static AppModule_ProvideProvidersApiFactory create(
      a_2 sharedPreferencesProvider, a_2 contextProvider,
      a_2 okHttpClientProvider) {
    return new AppModule_ProvideProvidersApiFactory(sharedPreferencesProvider, contextProvider, okHttpClientProvider);
  }

  public static ProvidersApi provideProvidersApi(SharedPreferences sharedPreferences,
      Context context, OkHttpClient okHttpClient) {
    ProvidersApi api = AppModule.INSTANCE.provideProvidersApi(sharedPreferences, context, okHttpClient);
    b.d(api);
    return api;
  }
}
