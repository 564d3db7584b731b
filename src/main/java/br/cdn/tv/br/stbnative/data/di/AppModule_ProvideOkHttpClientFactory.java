/*
 * Dagger provider for the OkHttpClient, built from the logging interceptor. Each get() fetches the
 * interceptor from its provider and passes it to AppModule; nothing is stored here, and a null
 * client from the module is rejected with an exception.
 */
package br.cdn.tv.br.stbnative.data.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class AppModule_ProvideOkHttpClientFactory implements Provider {
  private final Provider loggingInterceptorProvider;

  public AppModule_ProvideOkHttpClientFactory(
      Provider loggingInterceptorProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is fetched before the client is built, so it is resolved first on every
    // call.
    return provideOkHttpClient((HttpLoggingInterceptor) loggingInterceptorProvider.get());
  }

  public static AppModule_ProvideOkHttpClientFactory create(
      Provider loggingInterceptorProvider) {
    return new AppModule_ProvideOkHttpClientFactory(loggingInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(HttpLoggingInterceptor loggingInterceptor) {
    OkHttpClient client = AppModule.INSTANCE.provideOkHttpClient(loggingInterceptor);
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
