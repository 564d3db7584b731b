/*
 * Application-wide root of the graph. It owns one memoized provider per singleton binding and
 * starts the chain to the activity-retained, activity, fragment and ViewModel components, which
 * all read those providers through it. Every provider is a ProviderSwitch with a fixed id wrapped
 * in DoubleCheck. Nothing is built until first requested, and the same instance is returned after
 * that. Retrofit and the repositories are not memoized: each call builds a new one over the shared
 * database, base-URL manager and HTTP client.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import br.cdn.tv.br.stbnative.data.database.AppDatabase;
import br.cdn.tv.br.stbnative.data.database.DatabaseCleaner;
import br.cdn.tv.br.stbnative.data.di.AppModule_ProvideCategoryRepositoryFactory;
import br.cdn.tv.br.stbnative.data.di.AppModule_ProvideChannelsRepositoryFactory;
import br.cdn.tv.br.stbnative.data.di.AppModule_ProvideRetrofitFactory;
import br.cdn.tv.br.stbnative.data.di.DatabaseModule_ProvideCategoriesDaoFactory;
import br.cdn.tv.br.stbnative.data.di.DatabaseModule_ProvideChannelDaoFactory;
import br.cdn.tv.br.stbnative.data.di.manager.BaseUrlManager;
import br.cdn.tv.br.stbnative.data.repository.CategoryRepository;
import br.cdn.tv.br.stbnative.data.repository.ChannelsRepository;
import br.cdn.tv.br.stbnative.utils.ResourceProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class SingletonComponent implements dagger.hilt.components.SingletonComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint, GeneratedComponent {
    public final SingletonComponent selfRef;

    public final ApplicationContextModule applicationContextModule;

    public final Provider<SharedPreferences> sharedPreferencesProvider;

    public final Provider<Context> contextProvider;

    public final Provider<BaseUrlManager> baseUrlManagerProvider;

    public final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    public final Provider<OkHttpClient> okHttpClientProvider;

    public final Provider<AppDatabase> databaseProvider;

    public final Provider<ResourceProvider> resourceProviderProvider;

    public final Provider<DatabaseCleaner> databaseCleanerProvider;

    public SingletonComponent(ApplicationContextModule applicationModule) {
        this.selfRef = this;
        this.applicationContextModule = applicationModule;
        // Providers are only stored here, never called, so the assignment order need not follow
        // dependencies. A ProviderSwitch that reads another field does so in get, after the
        // constructor has finished.
        this.sharedPreferencesProvider = DoubleCheck.provider(new ProviderSwitch(this, 0));
        this.contextProvider = DoubleCheck.provider(new ProviderSwitch(this, 2));
        this.baseUrlManagerProvider = DoubleCheck.provider(new ProviderSwitch(this, 1));
        this.loggingInterceptorProvider = DoubleCheck.provider(new ProviderSwitch(this, 4));
        this.okHttpClientProvider = DoubleCheck.provider(new ProviderSwitch(this, 3));
        this.databaseProvider = DoubleCheck.provider(new ProviderSwitch(this, 5));
        this.resourceProviderProvider = DoubleCheck.provider(new ProviderSwitch(this, 6));
        this.databaseCleanerProvider = DoubleCheck.provider(new ProviderSwitch(this, 7));
    }

    public static CategoryRepository getCategoryRepository(SingletonComponent component) {
        // A new Retrofit and a new DAO wrapper are built on each call; only the AppDatabase behind
        // the DAO is shared.
        return AppModule_ProvideCategoryRepositoryFactory.provideCategoryRepository(component.retrofit(),
                DatabaseModule_ProvideCategoriesDaoFactory.provideCategoriesDao((AppDatabase) component.databaseProvider.get()));
    }

    public static ChannelsRepository getChannelsRepository(SingletonComponent component) {
        return AppModule_ProvideChannelsRepositoryFactory.provideChannelsRepository(component.retrofit(),
                DatabaseModule_ProvideChannelDaoFactory.provideChannelDao((AppDatabase) component.databaseProvider.get()));
    }

    public final Retrofit retrofit() {
        // Assembled on each call from the memoized BaseUrlManager and OkHttpClient. Two Retrofit
        // instances are therefore different objects but share those two dependencies.
        return AppModule_ProvideRetrofitFactory.provideRetrofit(
                (BaseUrlManager) baseUrlManagerProvider.get(),
                (OkHttpClient) okHttpClientProvider.get());
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each build call creates a separate ActivityRetainedComponent with its own retained
        // lifecycle, and all of them share this singleton component.
        return () -> new ActivityRetainedComponent(selfRef);
    }

    /**
     * Empty: the fragment getContext fix keeps Hilt's default.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }
}
