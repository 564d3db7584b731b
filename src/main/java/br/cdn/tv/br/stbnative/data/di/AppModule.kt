/*
 * Hand-written factory functions that wire networking, storage and repositories together.
 * BaseUrlManager feeds provideRetrofit, and that Retrofit is passed to the auth, password, DRM,
 * VOD, channel and category factories to create their API interfaces. The providers API instead
 * gets its own Retrofit, whose base URL comes from Config with a fixed fallback. SharedPreferences
 * must exist first, because Config, BaseUrlManager and the providers API all take it. Channel and
 * category repositories pair a remote API with a Room DAO through RepositoryAdapter.
 */
package br.cdn.tv.br.stbnative.data.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.cache2.RepositoryAdapter
import br.cdn.tv.br.stbnative.data.database.dao.CategoriesDao
import br.cdn.tv.br.stbnative.data.database.dao.ChannelDao
import br.cdn.tv.br.stbnative.data.di.manager.BaseUrlManager
import br.cdn.tv.br.stbnative.data.remote.AuthApi
import br.cdn.tv.br.stbnative.data.remote.CategoryApi
import br.cdn.tv.br.stbnative.data.remote.ChannelApi
import br.cdn.tv.br.stbnative.data.remote.DRMApi
import br.cdn.tv.br.stbnative.data.remote.PasswordApi
import br.cdn.tv.br.stbnative.data.remote.ProvidersApi
import br.cdn.tv.br.stbnative.data.remote.VodApi
import br.cdn.tv.br.stbnative.data.repository.AuthRepository
import br.cdn.tv.br.stbnative.data.repository.CategoryRepository
import br.cdn.tv.br.stbnative.data.repository.ChannelsRepository
import br.cdn.tv.br.stbnative.data.repository.DRMRepository
import br.cdn.tv.br.stbnative.data.repository.PasswordRepository
import br.cdn.tv.br.stbnative.data.repository.ProviderRepository
import br.cdn.tv.br.stbnative.data.repository.VodRepository
import br.cdn.tv.br.stbnative.utils.ResourceProvider
import br.cdn.tv.br.stbnative.utils.config.Config
import br.cdn.tv.br.stbnative.utils.config.PropertiesEnum
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AppModule {

    /**
     * Every caller of provideSharedPreferences opens this same file, so all settings share one
     * store.
     */
    private const val PREFS_NAME = "Storage"

    fun provideBaseUrlManager(
        context: Context,
        sharedPreferences: SharedPreferences
    ): BaseUrlManager {
        return BaseUrlManager(context, sharedPreferences)
    }

    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // At level NONE the interceptor passes traffic through without logging, and raising it
            // here affects every client built with it.
            level = HttpLoggingInterceptor.Level.NONE
        }
    }

    /**
     * Returns the Application itself, so consumers hold an application-scoped Context rather than
     * an Activity that may be destroyed.
     */
    fun provideContext(application: Application): Context {
        return application
    }

    /**
     * Five-minute connect, read and write timeouts let slow or large responses finish before
     * OkHttp gives up.
     */
    fun provideOkHttpClient(loggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.MINUTES)
            .readTimeout(5, TimeUnit.MINUTES)
            .writeTimeout(5, TimeUnit.MINUTES)
            .addInterceptor(loggingInterceptor)
            .addNetworkInterceptor { chain ->
                val request = chain.request().newBuilder()
                    .removeHeader("user-agent")
                    .addHeader("User-Agent", "mediabox-stb/1.6.4")
                    .build()
                // Running as a network interceptor, it sees the User-Agent that OkHttp adds
                // itself, and removing that header before adding the new one leaves a single
                // value.
                chain.proceed(request)
            }
            .build()
    }

    /**
     * Created once, when AppModule is first accessed, with the same timeouts, logging and
     * User-Agent rewrite as provideOkHttpClient.
     */
    private val okHttpClientWithTimeout: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(5, TimeUnit.MINUTES)
        .readTimeout(5, TimeUnit.MINUTES)
        .writeTimeout(5, TimeUnit.MINUTES)
        .addInterceptor(provideLoggingInterceptor())
        .addNetworkInterceptor { chain ->
            val request = chain.request().newBuilder()
                .removeHeader("user-agent")
                .addHeader("User-Agent", "mediabox-stb/1.6.4")
                .build()
            chain.proceed(request)
        }
        .build()

    fun provideProvidersApi(
        sharedPreferences: SharedPreferences,
        context: Context,
        okHttpClient: OkHttpClient
    ): ProvidersApi {
        val config = Config(context, sharedPreferences)
        // An empty PROVIDERS value falls back to the built-in address instead of making baseUrl
        // throw.
        val baseUrl = config.get(PropertiesEnum.PROVIDERS).takeIf { it.isNotEmpty() }
            ?: "https://s2.mediabox.example/123/"

        // A separate Retrofit lets the providers API live on a different host from the APIs built
        // on provideRetrofit.
        return Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .build()
            .create(ProvidersApi::class.java)
    }

    fun provideProviderRepository(providersApi: ProvidersApi): ProviderRepository {
        return ProviderRepository(providersApi)
    }

    /**
     * Each repository taking a Retrofit resolves its API paths against that instance's base URL.
     */
    fun providePasswordRepository(retrofit: Retrofit): PasswordRepository {
        return PasswordRepository(retrofit.create(PasswordApi::class.java))
    }

    fun provideRetrofit(
        baseUrlManager: BaseUrlManager, okHttpClient: OkHttpClient,
    ): Retrofit {
        // The base URL is read only once, so a later change in BaseUrlManager applies only to a
        // Retrofit built afterwards.
        val baseUrl = baseUrlManager.baseUrl

        return Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .build()
    }

    fun provideAuthRepository(retrofit: Retrofit): AuthRepository {
        return AuthRepository(retrofit.create(AuthApi::class.java))
    }

    fun provideDRMRepository(retrofit: Retrofit): DRMRepository {
        return DRMRepository(retrofit.create(DRMApi::class.java))
    }

    /**
     * VodApi is exposed on its own so that provideVodRepository can take it, whereas the auth and
     * DRM factories create their API inline.
     */
    fun provideVodApi(retrofit: Retrofit): VodApi {
        return retrofit.create(VodApi::class.java)
    }

    fun provideVodRepository(vodApi: VodApi): VodRepository = VodRepository(vodApi)

    /**
     * RepositoryAdapter combines the remote ChannelApi with the local ChannelDao, and the result
     * is used as a ChannelsRepository.
     */
    fun provideChannelsRepository(retrofit: Retrofit, dao: ChannelDao): ChannelsRepository {
        return RepositoryAdapter(retrofit.create(ChannelApi::class.java), dao)
    }

    fun provideCategoryRepository(
        retrofit: Retrofit,
        dao: CategoriesDao
    ): CategoryRepository {
        // This is the same adapter pattern as for channels, here pairing CategoryApi with
        // CategoriesDao.
        return RepositoryAdapter(retrofit.create(CategoryApi::class.java), dao)
    }

    // Provide SharedPreferences
    fun provideSharedPreferences(context: Context): SharedPreferences {
        // MODE_PRIVATE limits the file to this app's user id.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    // Provide SharedPreferences Editor
    fun provideSharedPreferencesEditor(sharedPreferences: SharedPreferences): SharedPreferences.Editor {
        // Each call returns a new Editor, and its changes stay pending until apply or commit is
        // called on it.
        return sharedPreferences.edit()
    }

    fun provideResourceProvider(context: Context): ResourceProvider {
        return ResourceProvider(context)
    }
}
