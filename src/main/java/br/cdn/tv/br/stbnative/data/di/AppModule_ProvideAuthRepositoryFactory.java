package br.cdn.tv.br.stbnative.data.di;

import a.b;

import br.cdn.tv.br.stbnative.data.repository.AuthRepository;

import n2.a_2;

import retrofit2.Retrofit;

/**
 * get() builds a new AuthRepository through AppModule on every call. Nothing is cached here.
 */
public final class AppModule_ProvideAuthRepositoryFactory implements a_2 {
  private final a_2 retrofitProvider;

  public AppModule_ProvideAuthRepositoryFactory(a_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthRepository get() {
    // The cast throws ClassCastException if the bound value is not a Retrofit.
    return provideAuthRepository((Retrofit) retrofitProvider.get());
  }

  public static AppModule_ProvideAuthRepositoryFactory create(a_2 retrofitProvider) {
    return new AppModule_ProvideAuthRepositoryFactory(retrofitProvider);
  }

  public static AuthRepository provideAuthRepository(Retrofit retrofit) {
    AuthRepository repository = AppModule.INSTANCE.provideAuthRepository(retrofit);
    b.d(repository);
    return repository;
  }
}
