package br.cdn.tv.br.stbnative.data.di;

import a.b;

import br.cdn.tv.br.stbnative.data.repository.PasswordRepository;

import n2.a_2;

import retrofit2.Retrofit;

/**
 * A new PasswordRepository is built through AppModule on every get(). No instance is kept by this
 * factory.
 */
public final class AppModule_ProvidePasswordRepositoryFactory implements a_2 {
  private final a_2 retrofitProvider;

  public AppModule_ProvidePasswordRepositoryFactory(a_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PasswordRepository get() {
    // The cast throws if the bound value is not a Retrofit.
    return providePasswordRepository((Retrofit) retrofitProvider.get());
  }

  public static AppModule_ProvidePasswordRepositoryFactory create(
      a_2 retrofitProvider) {
    return new AppModule_ProvidePasswordRepositoryFactory(retrofitProvider);
  }

  public static PasswordRepository providePasswordRepository(Retrofit retrofit) {
    PasswordRepository repository = AppModule.INSTANCE.providePasswordRepository(retrofit);
    b.d(repository);
    return repository;
  }
}
