/*
 * Constructs an ApiProvider by calling its constructor with a BaseUrlManager and an OkHttpClient
 * taken from two providers. It takes the same inputs as the Retrofit factories but builds the
 * ApiProvider itself instead of going through a module, so there is no null check.
 */
package br.cdn.tv.br.stbnative.data.di.provider;

import br.cdn.tv.br.stbnative.data.di.manager.BaseUrlManager;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast"
})
public final class ApiProvider_Factory implements Provider<ApiProvider> {
    private final Provider<BaseUrlManager> baseUrlManagerProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    public ApiProvider_Factory(Provider<BaseUrlManager> baseUrlManagerProvider,
                               Provider<OkHttpClient> okHttpClientProvider) {
        this.baseUrlManagerProvider = baseUrlManagerProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public ApiProvider get() {
        // Each call returns a new ApiProvider, and the manager is resolved before the client.
        return newInstance(baseUrlManagerProvider.get(), okHttpClientProvider.get());
    }

    public static ApiProvider_Factory create(Provider<BaseUrlManager> baseUrlManagerProvider,
                                             Provider<OkHttpClient> okHttpClientProvider) {
        return new ApiProvider_Factory(baseUrlManagerProvider, okHttpClientProvider);
    }

    // Lets callers that already hold both dependencies skip the provider lookups.
    public static ApiProvider newInstance(BaseUrlManager baseUrlManager,
                                          OkHttpClient client) {
        return new ApiProvider(baseUrlManager, client);
    }
}
