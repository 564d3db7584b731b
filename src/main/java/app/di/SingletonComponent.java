package app.di;

import br.cdn.tv.br.stbnative.data.database.AppDatabase;
import br.cdn.tv.br.stbnative.data.di.AppModule_ProvideCategoryRepositoryFactory;
import br.cdn.tv.br.stbnative.data.di.AppModule_ProvideChannelsRepositoryFactory;
import br.cdn.tv.br.stbnative.data.di.AppModule_ProvideRetrofitFactory;
import br.cdn.tv.br.stbnative.data.di.DatabaseModule_ProvideCategoriesDaoFactory;
import br.cdn.tv.br.stbnative.data.di.DatabaseModule_ProvideChannelDaoFactory;
import br.cdn.tv.br.stbnative.data.di.manager.BaseUrlManager;
import br.cdn.tv.br.stbnative.data.repository.CategoryRepository;
import br.cdn.tv.br.stbnative.data.repository.ChannelsRepository;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Root component. Every other component reaches shared dependencies through it.
 */
public final class SingletonComponent implements ApplicationComponent, d2.a_2, g2.d_2, j2.a_2 {
    public final SingletonComponent selfRef;

    public final h2.a_2 applicationContextModule;

    public final n2.a_2 sharedPreferencesProvider;

    public final n2.a_2 contextProvider;

    public final n2.a_2 baseUrlManagerProvider;

    public final n2.a_2 loggingInterceptorProvider;

    public final n2.a_2 okHttpClientProvider;

    public final n2.a_2 databaseProvider;

    public final n2.a_2 resourceProviderProvider;

    public final n2.a_2 databaseCleanerProvider;

    public SingletonComponent(h2.a_2 applicationModule) {
        this.selfRef = this;
        this.applicationContextModule = applicationModule;
        // Assignment order differs from id order, for example context is id 2 but assigned second.
        // Providers reach each other only through these fields at get() time, so the order here is
        // not a dependency order.
        this.sharedPreferencesProvider = k2.a_2.a(new ProviderSwitch(this, 0));
        this.contextProvider = k2.a_2.a(new ProviderSwitch(this, 2));
        this.baseUrlManagerProvider = k2.a_2.a(new ProviderSwitch(this, 1));
        this.loggingInterceptorProvider = k2.a_2.a(new ProviderSwitch(this, 4));
        this.okHttpClientProvider = k2.a_2.a(new ProviderSwitch(this, 3));
        this.databaseProvider = k2.a_2.a(new ProviderSwitch(this, 5));
        this.resourceProviderProvider = k2.a_2.a(new ProviderSwitch(this, 6));
        this.databaseCleanerProvider = k2.a_2.a(new ProviderSwitch(this, 7));
    }

    /**
     * Each call builds a new repository, passing retrofit() and a DAO taken from the database
     * provider.
     */
    public static CategoryRepository getCategoriesRepository(SingletonComponent component) {
        return AppModule_ProvideCategoryRepositoryFactory.provideCategoryRepository(component.retrofit(),
                DatabaseModule_ProvideCategoriesDaoFactory.provideCategoriesDao((AppDatabase) component.databaseProvider.get()));
    }

    public static ChannelsRepository getChannelsRepository(SingletonComponent component) {
        return AppModule_ProvideChannelsRepositoryFactory.provideChannelsRepository(component.retrofit(),
                DatabaseModule_ProvideChannelDaoFactory.provideChannelDao((AppDatabase) component.databaseProvider.get()));
    }

    /**
     * Not stored. Each call goes through provideRetrofit again with the current BaseUrlManager and
     * OkHttpClient from their providers.
     */
    public final Retrofit retrofit() {
        return AppModule_ProvideRetrofitFactory.provideRetrofit(
                (BaseUrlManager) baseUrlManagerProvider.get(),
                (OkHttpClient) okHttpClientProvider.get());
    }
}
