package br.cdn.tv.br.stbnative.data.di;

import a.b;

import br.cdn.tv.br.stbnative.data.database.dao.CategoriesDao;
import br.cdn.tv.br.stbnative.data.repository.CategoryRepository;

import n2.a_2;

import retrofit2.Retrofit;

/**
 * get() resolves Retrofit and CategoriesDao fresh on each call. Holding this factory does not hold
 * a repository instance.
 */
public final class AppModule_ProvideCategoryRepositoryFactory implements a_2 {
  private final a_2 retrofitProvider;

  private final a_2 daoProvider;

  public AppModule_ProvideCategoryRepositoryFactory(a_2 retrofitProvider,
      a_2 daoProvider) {
    this.retrofitProvider = retrofitProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public CategoryRepository get() {
    // Each cast throws if its provider yields a value of a different type.
    return provideCategoryRepository((Retrofit) retrofitProvider.get(), (CategoriesDao) daoProvider.get());
  }

  public static AppModule_ProvideCategoryRepositoryFactory create(
      a_2 retrofitProvider, a_2 daoProvider) {
    return new AppModule_ProvideCategoryRepositoryFactory(retrofitProvider, daoProvider);
  }

  public static CategoryRepository provideCategoryRepository(Retrofit retrofit,
      CategoriesDao dao) {
    CategoryRepository repository = AppModule.INSTANCE.provideCategoryRepository(retrofit, dao);
    b.d(repository);
    return repository;
  }
}
