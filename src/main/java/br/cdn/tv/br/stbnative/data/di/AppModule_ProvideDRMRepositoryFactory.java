/*
 * Dagger provider for DRMRepository: each get() pulls a Retrofit from the wrapped provider and
 * passes it to AppModule, keeping no instance between calls.
 */
package br.cdn.tv.br.stbnative.data.di;

import dagger.internal.Preconditions;

import br.cdn.tv.br.stbnative.data.repository.DRMRepository;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideDRMRepositoryFactory implements Provider {
  private final Provider retrofitProvider;

  public AppModule_ProvideDRMRepositoryFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DRMRepository get() {
    return provideDRMRepository((Retrofit) retrofitProvider.get());
  }

  public static AppModule_ProvideDRMRepositoryFactory create(Provider retrofitProvider) {
    return new AppModule_ProvideDRMRepositoryFactory(retrofitProvider);
  }

  public static DRMRepository provideDRMRepository(Retrofit retrofit) {
    DRMRepository repository = AppModule.INSTANCE.provideDRMRepository(retrofit);
    // Throws when the module returns null, so a missing repository surfaces here instead of at its
    // first use.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
