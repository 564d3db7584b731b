/*
 * Dagger provider for PasswordRepository: each get() pulls a Retrofit from the wrapped provider
 * and hands it to AppModule, storing nothing between calls.
 */
package br.cdn.tv.br.stbnative.data.di;

import dagger.internal.Preconditions;

import br.cdn.tv.br.stbnative.data.repository.PasswordRepository;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvidePasswordRepositoryFactory implements Provider {
  private final Provider retrofitProvider;

  public AppModule_ProvidePasswordRepositoryFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PasswordRepository get() {
    return providePasswordRepository((Retrofit) retrofitProvider.get());
  }

  public static AppModule_ProvidePasswordRepositoryFactory create(
      Provider retrofitProvider) {
    return new AppModule_ProvidePasswordRepositoryFactory(retrofitProvider);
  }

  public static PasswordRepository providePasswordRepository(Retrofit retrofit) {
    PasswordRepository repository = AppModule.INSTANCE.providePasswordRepository(retrofit);
    // A null result from the module throws here rather than being injected into the classes that
    // depend on this repository.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
