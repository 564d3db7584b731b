/*
 * Builds a Retrofit on demand from a BaseUrlManager and an OkHttpClient, both pulled from injected
 * providers and passed to the AppModule singleton. The static provideRetrofit also serves callers
 * that already hold both arguments.
 */
package br.cdn.tv.br.stbnative.data.di;

import dagger.internal.Preconditions;

import br.cdn.tv.br.stbnative.data.di.manager.BaseUrlManager;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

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
public final class AppModule_ProvideRetrofitFactory implements Provider<Retrofit> {
    private final Provider<BaseUrlManager> baseUrlManagerProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    public AppModule_ProvideRetrofitFactory(Provider<BaseUrlManager> baseUrlManagerProvider,
                                            Provider<OkHttpClient> okHttpClientProvider) {
        this.baseUrlManagerProvider = baseUrlManagerProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public Retrofit get() {
        // Arguments are evaluated left to right, so the base URL manager is resolved before the
        // client. Nothing is cached, so every call goes through the module again.
        return provideRetrofit(baseUrlManagerProvider.get(), okHttpClientProvider.get());
    }

    public static AppModule_ProvideRetrofitFactory create(
            Provider<BaseUrlManager> baseUrlManagerProvider,
            Provider<OkHttpClient> okHttpClientProvider) {
        return new AppModule_ProvideRetrofitFactory(baseUrlManagerProvider, okHttpClientProvider);
    }

    public static Retrofit provideRetrofit(BaseUrlManager baseUrlManager, OkHttpClient client) {
        Retrofit retrofit = AppModule.INSTANCE.provideRetrofit(baseUrlManager, client);
        // Throws NullPointerException if the module returned null instead of a Retrofit.
        Preconditions.checkNotNullFromProvides(retrofit);
        return retrofit;
    }
}
