/*
 * Dagger provider for AuthRepository: get() pulls a Retrofit from the wrapped provider and passes
 * it to AppModule, storing nothing, so every call asks the module again.
 */
package br.cdn.tv.br.stbnative.data.di;

import dagger.internal.Preconditions;

import br.cdn.tv.br.stbnative.data.repository.AuthRepository;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideAuthRepositoryFactory implements Provider {
  private final Provider retrofitProvider;

  public AppModule_ProvideAuthRepositoryFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthRepository get() {
    return provideAuthRepository((Retrofit) retrofitProvider.get());
  }

  public static AppModule_ProvideAuthRepositoryFactory create(Provider retrofitProvider) {
    return new AppModule_ProvideAuthRepositoryFactory(retrofitProvider);
  }

  public static AuthRepository provideAuthRepository(Retrofit retrofit) {
    AuthRepository repository = AppModule.INSTANCE.provideAuthRepository(retrofit);
    // Throws instead of letting a null repository from the module reach an injection site.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
