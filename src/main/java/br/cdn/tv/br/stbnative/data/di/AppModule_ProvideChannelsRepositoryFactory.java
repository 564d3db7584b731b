package br.cdn.tv.br.stbnative.data.di;

import a.b;

import br.cdn.tv.br.stbnative.data.database.dao.ChannelDao;
import br.cdn.tv.br.stbnative.data.repository.ChannelsRepository;

import n2.a_2;

import retrofit2.Retrofit;

/**
 * get() resolves Retrofit and ChannelDao fresh on each call. Holding this factory does not hold a
 * repository instance.
 */
public final class AppModule_ProvideChannelsRepositoryFactory implements a_2 {
  private final a_2 retrofitProvider;

  private final a_2 daoProvider;

  public AppModule_ProvideChannelsRepositoryFactory(a_2 retrofitProvider,
      a_2 daoProvider) {
    this.retrofitProvider = retrofitProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public ChannelsRepository get() {
    // Each cast throws if its provider yields a value of a different type.
    return provideChannelsRepository((Retrofit) retrofitProvider.get(), (ChannelDao) daoProvider.get());
  }

  public static AppModule_ProvideChannelsRepositoryFactory create(
      a_2 retrofitProvider, a_2 daoProvider) {
    return new AppModule_ProvideChannelsRepositoryFactory(retrofitProvider, daoProvider);
  }

  public static ChannelsRepository provideChannelsRepository(Retrofit retrofit, ChannelDao dao) {
    ChannelsRepository repository = AppModule.INSTANCE.provideChannelsRepository(retrofit, dao);
    b.d(repository);
    return repository;
  }
}
