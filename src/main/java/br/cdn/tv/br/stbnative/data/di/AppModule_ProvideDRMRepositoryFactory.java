package br.cdn.tv.br.stbnative.data.di;

import a.b;

import br.cdn.tv.br.stbnative.data.repository.DRMRepository;

import n2.a_2;

import retrofit2.Retrofit;

/**
 * A new DRMRepository is built through AppModule on every get(), from whatever Retrofit the
 * provider returns.
 */
public final class AppModule_ProvideDRMRepositoryFactory implements a_2 {
  private final a_2 retrofitProvider;

  public AppModule_ProvideDRMRepositoryFactory(a_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DRMRepository get() {
    // The cast throws if the bound value is not a Retrofit.
    return provideDRMRepository((Retrofit) retrofitProvider.get());
  }

  public static AppModule_ProvideDRMRepositoryFactory create(a_2 retrofitProvider) {
    return new AppModule_ProvideDRMRepositoryFactory(retrofitProvider);
  }

  public static DRMRepository provideDRMRepository(Retrofit retrofit) {
    DRMRepository repository = AppModule.INSTANCE.provideDRMRepository(retrofit);
    b.d(repository);
    return repository;
  }
}
