/*
 * Supplies a VodRepository by resolving a VodApi from its provider and passing it to the AppModule
 * singleton's provideVodRepository. Together with the VodApi and Retrofit factories it forms the
 * chain from Retrofit to VodApi to VodRepository, and each link pulls the previous one when get is
 * called.
 */
package br.cdn.tv.br.stbnative.data.di;

import dagger.internal.Preconditions;

import br.cdn.tv.br.stbnative.data.remote.VodApi;
import br.cdn.tv.br.stbnative.data.repository.VodRepository;

import javax.inject.Provider;

/**
 * Dependence Injection - Fornece instância de um Objeto
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast"
})
public final class AppModule_ProvideVodRepositoryFactory implements Provider<VodRepository> {
    private final Provider<VodApi> vodApiProvider;

    public AppModule_ProvideVodRepositoryFactory(Provider<VodApi> vodApiProvider) {
        this.vodApiProvider = vodApiProvider;
    }

    @Override
    public VodRepository get() {
        return provideVodRepository(vodApiProvider.get());
    }

    public static AppModule_ProvideVodRepositoryFactory create(Provider<VodApi> vodApiProvider) {
        return new AppModule_ProvideVodRepositoryFactory(vodApiProvider);
    }

    public static VodRepository provideVodRepository(VodApi vodApi) {
        VodRepository repository = AppModule.INSTANCE.provideVodRepository(vodApi);
        // Throws NullPointerException rather than let a null repository out of the module.
        Preconditions.checkNotNullFromProvides(repository);
        return repository;
    }
}
