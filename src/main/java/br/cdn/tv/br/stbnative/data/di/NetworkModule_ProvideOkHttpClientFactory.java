/*
 * Provides the OkHttpClient from the NetworkModule singleton. Because the factory needs no inputs,
 * create hands out one shared factory object.
 */
package br.cdn.tv.br.stbnative.data.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast"
})
public final class NetworkModule_ProvideOkHttpClientFactory implements Provider<OkHttpClient> {
    @Override
    public OkHttpClient get() {
        return provideOkHttpClient();
    }

    public static NetworkModule_ProvideOkHttpClientFactory create() {
        return InstanceHolder.getInstance();
    }

    // Static entry that needs no provider. It throws NullPointerException if the module returns
    // null.
    public static OkHttpClient provideOkHttpClient() {
        OkHttpClient client = NetworkModule.INSTANCE.provideOkHttpClient();
        Preconditions.checkNotNullFromProvides(client);
        return client;
    }

    // INSTANCE is created when the JVM first initializes this nested class, on the first
    // getInstance call. Class initialization rules ensure it is created only once, even under
    // concurrent calls, without explicit locking.
    public static final class InstanceHolder {
        private static final NetworkModule_ProvideOkHttpClientFactory INSTANCE = new NetworkModule_ProvideOkHttpClientFactory();

        public static NetworkModule_ProvideOkHttpClientFactory getInstance() {
            return INSTANCE;
        }

        private InstanceHolder() {}
    }
}
