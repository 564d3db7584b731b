/*
 * Produces Retrofit through the NetworkModule singleton from a BaseUrlManager and an OkHttpClient,
 * each resolved from its own provider on every get. It takes the same inputs as the AppModule
 * Retrofit factory but delegates to a different module, so which Retrofit dependents receive
 * depends on which factory is wired in.
 */
package br.cdn.tv.br.stbnative.data.di;

import dagger.internal.Preconditions;

import br.cdn.tv.br.stbnative.data.di.manager.BaseUrlManager;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast"
})
public final class NetworkModule_ProvideRetrofitFactory implements Provider<Retrofit> {
    private final Provider<BaseUrlManager> baseUrlManagerProvider;

    private final Provider<OkHttpClient> clientProvider;

    public NetworkModule_ProvideRetrofitFactory(Provider<BaseUrlManager> baseUrlManagerProvider,
                                                Provider<OkHttpClient> clientProvider) {
        this.baseUrlManagerProvider = baseUrlManagerProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public Retrofit get() {
        // The base URL manager is resolved before the client because Java evaluates arguments left
        // to right.
        return provideRetrofit(baseUrlManagerProvider.get(), clientProvider.get());
    }

    public static NetworkModule_ProvideRetrofitFactory create(
            Provider<BaseUrlManager> baseUrlManagerProvider,
            Provider<OkHttpClient> clientProvider) {
        return new NetworkModule_ProvideRetrofitFactory(baseUrlManagerProvider, clientProvider);
    }

    public static Retrofit provideRetrofit(BaseUrlManager baseUrlManager, OkHttpClient client) {
        Retrofit retrofit = NetworkModule.INSTANCE.provideRetrofit(baseUrlManager, client);
        // A null Retrofit from the module ends in a NullPointerException.
        Preconditions.checkNotNullFromProvides(retrofit);
        return retrofit;
    }
}
