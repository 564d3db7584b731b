/*
 * Dagger provider for ProviderRepository, built from ProvidersApi instead of Retrofit directly.
 * Each get() resolves the API through its own provider and calls AppModule again; no instance is
 * stored here, and a null return is turned into an exception.
 */
package br.cdn.tv.br.stbnative.data.di;

import dagger.internal.Preconditions;

import br.cdn.tv.br.stbnative.data.remote.ProvidersApi;
import br.cdn.tv.br.stbnative.data.repository.ProviderRepository;

import javax.inject.Provider;

public final class AppModule_ProvideProviderRepositoryFactory implements Provider {
  private final Provider providersApiProvider;

  public AppModule_ProvideProviderRepositoryFactory(Provider providersApiProvider) {
    this.providersApiProvider = providersApiProvider;
  }

  @Override
  public ProviderRepository get() {
    // The untyped provider result is cast here, so a wrongly bound provider surfaces as a
    // ClassCastException on get().
    return provideProviderRepository((ProvidersApi) providersApiProvider.get());
  }

  public static AppModule_ProvideProviderRepositoryFactory create(
      Provider providersApiProvider) {
    return new AppModule_ProvideProviderRepositoryFactory(providersApiProvider);
  }

  public static ProviderRepository provideProviderRepository(ProvidersApi providersApi) {
    ProviderRepository repository = AppModule.INSTANCE.provideProviderRepository(providersApi);
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
