/*
 * Single Provider class that serves every singleton binding of SingletonComponent, choosing what
 * to build by the integer id it was created with. SingletonComponent wraps each instance in
 * DoubleCheck, so each id's object is built once per component and then reused. Bindings that
 * depend on others read them back through the component's memoized providers, which keeps shared
 * objects single. The ids are assigned in SingletonComponent's constructor and must match the
 * cases below.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import br.cdn.tv.br.stbnative.data.database.AppDatabase;
import br.cdn.tv.br.stbnative.data.database.DatabaseCleaner;
import br.cdn.tv.br.stbnative.data.di.AppModule_ProvideBaseUrlManagerFactory;
import br.cdn.tv.br.stbnative.data.di.AppModule_ProvideContextFactory;
import br.cdn.tv.br.stbnative.data.di.AppModule_ProvideLoggingInterceptorFactory;
import br.cdn.tv.br.stbnative.data.di.AppModule_ProvideOkHttpClientFactory;
import br.cdn.tv.br.stbnative.data.di.AppModule_ProvideResourceProviderFactory;
import br.cdn.tv.br.stbnative.data.di.AppModule_ProvideSharedPreferencesFactory;
import br.cdn.tv.br.stbnative.data.di.DatabaseModule_ProvideDatabaseFactory;

import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ProviderSwitch implements Provider {
    public final int providerId;

    public final SingletonComponent singletonComponent;

    @Override
    public final Object get() {
        SingletonComponent component = this.singletonComponent;
        int id = this.providerId;
        // Ids map as follows: 0 is SharedPreferences, 1 is BaseUrlManager, 2 is Context, 3 is
        // OkHttpClient, 4 is the logging interceptor, 5 is AppDatabase, 6 is ResourceProvider and
        // 7 is DatabaseCleaner. For example, okHttpClientProvider wraps ProviderSwitch(this, 3).
        // Its get asks loggingInterceptorProvider for the interceptor, and that provider's id 4
        // builds it first.
        switch (id) {
            case 0:
                {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
                    // A null context from the module throws here instead of reaching the
                    // preferences factory.
                    Preconditions.checkNotNullFromProvides(context);
                    return AppModule_ProvideSharedPreferencesFactory.provideSharedPreferences(context);
                }
            case 1:
                return AppModule_ProvideBaseUrlManagerFactory.provideBaseUrlManager((Context) component.contextProvider.get(),
                        (SharedPreferences) component.sharedPreferencesProvider.get());
            case 2:
                {
                    // Id 2 unwraps the application context to its Application before passing it to
                    // AppModule.
                    Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule));
                    Preconditions.checkNotNullFromProvides(application);
                    return AppModule_ProvideContextFactory.provideContext(application);
                }
            case 3:
                return AppModule_ProvideOkHttpClientFactory.provideOkHttpClient((HttpLoggingInterceptor) component.loggingInterceptorProvider.get());
            case 4:
                return AppModule_ProvideLoggingInterceptorFactory.provideLoggingInterceptor();
            case 5:
                {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
                    Preconditions.checkNotNullFromProvides(context);
                    return DatabaseModule_ProvideDatabaseFactory.provideDatabase(context);
                }
            case 6:
                return AppModule_ProvideResourceProviderFactory.provideResourceProvider((Context) component.contextProvider.get());
            case 7:
                return new DatabaseCleaner((AppDatabase) component.databaseProvider.get());
            default:
                // Any id outside 0 to 7 is a wiring error and fails at once, carrying the bad id.
                throw new AssertionError(id);
        }
    }

    public ProviderSwitch(SingletonComponent singletonComponent, int providerId) {
        this.singletonComponent = singletonComponent;
        this.providerId = providerId;
    }
}
