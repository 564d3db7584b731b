/*
 * Provider that builds one of the app's ViewModels, chosen by the fixed id given at construction.
 * Each get() call runs a constructor, so it returns a new instance every time, wired with
 * repositories, preferences and clients taken from the singleton component. Repositories made
 * through the AppModule factory functions are built on each call from
 * singletonComponent.retrofit(), while the channel and category repositories come from static
 * SingletonComponent helpers. Ids 0 to 11 are mapped; any other id throws an AssertionError
 * carrying the id.
 */
package app.di

import androidx.lifecycle.ViewModel
import br.cdn.tv.br.stbnative.data.di.AppModule_ProvideAuthRepositoryFactory
import br.cdn.tv.br.stbnative.data.di.AppModule_ProvideDRMRepositoryFactory
import br.cdn.tv.br.stbnative.data.di.AppModule_ProvidePasswordRepositoryFactory
import br.cdn.tv.br.stbnative.data.di.AppModule_ProvideProviderRepositoryFactory
import br.cdn.tv.br.stbnative.data.di.AppModule_ProvideProvidersApiFactory
import br.cdn.tv.br.stbnative.data.di.AppModule_ProvideVodApiFactory
import br.cdn.tv.br.stbnative.data.di.AppModule_ProvideVodRepositoryFactory
import br.cdn.tv.br.stbnative.presentation.ChannelViewModel
import br.cdn.tv.br.stbnative.presentation.MainViewModel
import br.cdn.tv.br.stbnative.presentation.auth.LoginViewModel
import br.cdn.tv.br.stbnative.presentation.auth.searchProviders.ProvidersViewModel
import br.cdn.tv.br.stbnative.presentation.channel.PlayerViewModel
import br.cdn.tv.br.stbnative.presentation.channel.epg.EpgViewModel
import br.cdn.tv.br.stbnative.presentation.compose.confirmEmail.EmailConfirmViewModel
import br.cdn.tv.br.stbnative.presentation.drm.DrmViewModel
import br.cdn.tv.br.stbnative.presentation.player.VodViewModel
import br.cdn.tv.br.stbnative.presentation.profile.ProfileViewModel
import br.cdn.tv.br.stbnative.presentation.profile.language.LanguageViewModel
import br.cdn.tv.br.stbnative.presentation.profile.restrictAccess.AdultPasswordViewModel
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions
import javax.inject.Provider

class ViewModelFactory(
    private val singletonComponent: SingletonComponent,
    private val viewModelComponent: ViewModelComponent,
    private val id: Int
) : Provider<ViewModel> {

    /**
     * Mapping: 0 adult password, 1 channels, 2 DRM, 3 e-mail confirmation, 4 EPG, 5 language, 6
     * login, 7 main, 8 player, 9 profile, 10 provider search, 11 VOD.
     */
    override fun get(): ViewModel {
        return when(id) {
            0 -> AdultPasswordViewModel(AppModule_ProvidePasswordRepositoryFactory.providePasswordRepository(singletonComponent.retrofit()))
            1 -> ChannelViewModel(
                SingletonComponent.getChannelsRepository(singletonComponent), SingletonComponent.getCategoryRepository(singletonComponent),
                singletonComponent.resourceProviderProvider.get())
            2 -> DrmViewModel(AppModule_ProvideDRMRepositoryFactory.provideDRMRepository(singletonComponent.retrofit()),
                singletonComponent.sharedPreferencesProvider.get())
            3 -> {
                val repository = AppModule_ProvideAuthRepositoryFactory.provideAuthRepository(singletonComponent.retrofit())
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule)
                // The application context is checked before use, so a null context fails here
                // rather than inside the view model.
                Preconditions.checkNotNullFromProvides(context)
                val model = EmailConfirmViewModel(repository, context)
                // prefs is not a constructor argument; it is assigned after construction, and this
                // is the only place viewModelComponent is read.
                model.prefs = viewModelComponent.singletonComponent.sharedPreferencesProvider.get()
                model
            }
            4 -> {
                val preferences = singletonComponent.sharedPreferencesProvider.get()
                val model = EpgViewModel()
                // Creating the EPG view model has a side effect: "inEPG" is set to true in
                // preferences each time, written asynchronously by apply().
                preferences.edit().putBoolean("inEPG", true).apply()
                model
            }
            5 -> LanguageViewModel()
            6 -> LoginViewModel(
                AppModule_ProvideAuthRepositoryFactory.provideAuthRepository(singletonComponent.retrofit()),
                SingletonComponent.getCategoryRepository(singletonComponent),
                SingletonComponent.getChannelsRepository(singletonComponent))
            7 -> MainViewModel()
            8 -> PlayerViewModel(SingletonComponent.getChannelsRepository(singletonComponent),
                SingletonComponent.getCategoryRepository(singletonComponent),AppModule_ProvideAuthRepositoryFactory.provideAuthRepository(singletonComponent.retrofit()),
                AppModule_ProvidePasswordRepositoryFactory.providePasswordRepository(singletonComponent.retrofit()),
                singletonComponent.sharedPreferencesProvider.get(),)
            9 -> ProfileViewModel(singletonComponent.sharedPreferencesProvider.get(), singletonComponent.databaseCleanerProvider.get())
            10 -> {
                val preferences = singletonComponent.sharedPreferencesProvider.get()
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                // The providers API is built from the stored preferences, the application context
                // and the client from okHttpClientProvider, then wrapped in a provider repository.
                ProvidersViewModel(AppModule_ProvideProviderRepositoryFactory.provideProviderRepository(
                    AppModule_ProvideProvidersApiFactory.provideProvidersApi(
                        preferences,
                        context,
                        singletonComponent.okHttpClientProvider.get())))
            }
            // The VOD API is created from the Retrofit instance and then wrapped in the VOD
            // repository.
            11 -> VodViewModel(
                AppModule_ProvideVodRepositoryFactory.provideVodRepository(
                    AppModule_ProvideVodApiFactory.provideVodApi(singletonComponent.retrofit())
                )
            )
            else -> throw AssertionError(id)
        }
    }


}
