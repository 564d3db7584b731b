/*
 * Creates the VodApi by asking the AppModule singleton to derive it from a Retrofit obtained
 * through the injected provider.
 */
package br.cdn.tv.br.stbnative.data.di;

import dagger.internal.Preconditions;

import br.cdn.tv.br.stbnative.data.remote.VodApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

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
public final class AppModule_ProvideVodApiFactory implements Provider<VodApi> {
    private final Provider<Retrofit> retrofitProvider;

    public AppModule_ProvideVodApiFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public VodApi get() {
        // Each call resolves Retrofit again before delegating, so if that provider builds a new
        // Retrofit each time, each VodApi is built on a different one.
        return provideVodApi(retrofitProvider.get());
    }

    public static AppModule_ProvideVodApiFactory create(Provider<Retrofit> retrofitProvider) {
        return new AppModule_ProvideVodApiFactory(retrofitProvider);
    }

    public static VodApi provideVodApi(Retrofit retrofit) {
        VodApi api = AppModule.INSTANCE.provideVodApi(retrofit);
        // Stops a null VodApi from the module with a NullPointerException.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}
