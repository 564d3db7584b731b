/*
 * Dagger provider for ChannelsRepository, joining a Retrofit instance with the ChannelDao. Each
 * get() pulls both from their providers and calls AppModule again, with no stored result; a null
 * return from the module raises an exception before injection.
 */
package br.cdn.tv.br.stbnative.data.di;

import dagger.internal.Preconditions;

import br.cdn.tv.br.stbnative.data.database.dao.ChannelDao;
import br.cdn.tv.br.stbnative.data.repository.ChannelsRepository;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideChannelsRepositoryFactory implements Provider {
  private final Provider retrofitProvider;

  private final Provider daoProvider;

  public AppModule_ProvideChannelsRepositoryFactory(Provider retrofitProvider,
      Provider daoProvider) {
    this.retrofitProvider = retrofitProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public ChannelsRepository get() {
    // Casts from the untyped providers happen on each call, so a wrongly bound provider fails only
    // here.
    return provideChannelsRepository((Retrofit) retrofitProvider.get(), (ChannelDao) daoProvider.get());
  }

  public static AppModule_ProvideChannelsRepositoryFactory create(
      Provider retrofitProvider, Provider daoProvider) {
    return new AppModule_ProvideChannelsRepositoryFactory(retrofitProvider, daoProvider);
  }

  public static ChannelsRepository provideChannelsRepository(Retrofit retrofit, ChannelDao dao) {
    ChannelsRepository repository = AppModule.INSTANCE.provideChannelsRepository(retrofit, dao);
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
