/*
 * Constructs a BaseUrlManager directly through its constructor, from a Context and a
 * SharedPreferences resolved from two providers. Unlike the module-based factories, it has no null
 * check, since a constructor cannot return null.
 */
package br.cdn.tv.br.stbnative.data.di.manager;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast"
})
public final class BaseUrlManager_Factory implements Provider<BaseUrlManager> {
    private final Provider<Context> contextProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public BaseUrlManager_Factory(Provider<Context> contextProvider,
                                  Provider<SharedPreferences> sharedPreferencesProvider) {
        this.contextProvider = contextProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public BaseUrlManager get() {
        // Each call constructs a new BaseUrlManager, so sharing one between the Retrofit factories
        // and ApiProvider depends on how this factory is wrapped.
        return newInstance(contextProvider.get(), sharedPreferencesProvider.get());
    }

    public static BaseUrlManager_Factory create(Provider<Context> contextProvider,
                                                Provider<SharedPreferences> sharedPreferencesProvider) {
        return new BaseUrlManager_Factory(contextProvider, sharedPreferencesProvider);
    }

    // Usable without providers when the context and preferences are already at hand.
    public static BaseUrlManager newInstance(Context context,
                                             SharedPreferences sharedPreferences) {
        return new BaseUrlManager(context, sharedPreferences);
    }
}
