package br.cdn.tv.br.stbnative.data.di;

import a.b;

import br.cdn.tv.br.stbnative.data.remote.ProvidersApi;
import br.cdn.tv.br.stbnative.data.repository.ProviderRepository;

import n2.a_2;

/**
 * This depends on ProvidersApi rather than Retrofit directly. Each get() resolves the API and
 * builds a new repository.
 */
public final class AppModule_ProvideProviderRepositoryFactory implements a_2 {
  private final a_2 providersApiProvider;

  public AppModule_ProvideProviderRepositoryFactory(a_2 providersApiProvider) {
    this.providersApiProvider = providersApiProvider;
  }

  @Override
  public ProviderRepository get() {
    // The cast throws if the provider does not yield a ProvidersApi.
    return provideProviderRepository((ProvidersApi) providersApiProvider.get());
  }

  public static AppModule_ProvideProviderRepositoryFactory create(
      a_2 providersApiProvider) {
    return new AppModule_ProvideProviderRepositoryFactory(providersApiProvider);
  }

  public static ProviderRepository provideProviderRepository(ProvidersApi providersApi) {
    ProviderRepository repository = AppModule.INSTANCE.provideProviderRepository(providersApi);
    b.d(repository);
    return repository;
  }
}
