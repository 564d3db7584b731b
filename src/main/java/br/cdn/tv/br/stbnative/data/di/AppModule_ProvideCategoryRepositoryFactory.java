/*
 * Dagger provider for CategoryRepository, combining a Retrofit instance with the CategoriesDao.
 * Each get() fetches both dependencies from their providers and calls AppModule, keeping nothing
 * between calls; a null result from the module is turned into an exception before it can be
 * injected.
 */
package br.cdn.tv.br.stbnative.data.di;

import dagger.internal.Preconditions;

import br.cdn.tv.br.stbnative.data.database.dao.CategoriesDao;
import br.cdn.tv.br.stbnative.data.repository.CategoryRepository;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideCategoryRepositoryFactory implements Provider {
  private final Provider retrofitProvider;

  private final Provider daoProvider;

  public AppModule_ProvideCategoryRepositoryFactory(Provider retrofitProvider,
      Provider daoProvider) {
    this.retrofitProvider = retrofitProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public CategoryRepository get() {
    // Raw providers are cast here, so a provider bound to the wrong type fails with
    // ClassCastException on get().
    return provideCategoryRepository((Retrofit) retrofitProvider.get(), (CategoriesDao) daoProvider.get());
  }

  public static AppModule_ProvideCategoryRepositoryFactory create(
      Provider retrofitProvider, Provider daoProvider) {
    return new AppModule_ProvideCategoryRepositoryFactory(retrofitProvider, daoProvider);
  }

  public static CategoryRepository provideCategoryRepository(Retrofit retrofit,
      CategoriesDao dao) {
    CategoryRepository repository = AppModule.INSTANCE.provideCategoryRepository(retrofit, dao);
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
