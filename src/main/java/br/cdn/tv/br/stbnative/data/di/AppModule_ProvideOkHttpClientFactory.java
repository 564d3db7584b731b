package br.cdn.tv.br.stbnative.data.di;

import a.b;

import n2.a_2;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The interceptor is resolved on each get(), so the client is built with whatever the interceptor
 * provider returns at that moment.
 */
public final class AppModule_ProvideOkHttpClientFactory implements a_2 {
  private final a_2 loggingInterceptorProvider;

  public AppModule_ProvideOkHttpClientFactory(
      a_2 loggingInterceptorProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The cast throws if the provider does not yield an HttpLoggingInterceptor.
    return provideOkHttpClient((HttpLoggingInterceptor) loggingInterceptorProvider.get());
  }

  public static AppModule_ProvideOkHttpClientFactory create(
      a_2 loggingInterceptorProvider) {
    return new AppModule_ProvideOkHttpClientFactory(loggingInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(HttpLoggingInterceptor loggingInterceptor) {
    OkHttpClient client = AppModule.INSTANCE.provideOkHttpClient(loggingInterceptor);
    b.d(client);
    return client;
  }
}
