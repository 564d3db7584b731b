/*
 * Per-activity component that does three jobs. It fills activity fields from singleton-scoped
 * providers, hands out builders for fragment and ViewModel components, and publishes the set of
 * ViewModel keys that Hilt's default factory accepts. It keeps the singleton and activity-retained
 * components it was built from and passes them on. Fragment components get the singleton component
 * and this instance; ViewModel components get the singleton and retained ones. The key strings
 * listed here also appear as map keys in ViewModelComponent, so adding a ViewModel means updating
 * both places.
 */
package app.di;

import android.content.SharedPreferences;

import app.auth2.LoginActivityInjector;
import app.player.PlaybackActivityInjector;
import app.ui.EmailConfirmActivityInjector;
import app.ui.providers.SearchProvidersActivityInjector;

import br.cdn.tv.br.stbnative.data.di.FragmentEntryPoint;
import br.cdn.tv.br.stbnative.data.di.manager.BaseUrlManager;
import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity;
import br.cdn.tv.br.stbnative.presentation.profile.ProfileActivity;
import br.cdn.tv.br.stbnative.presentation.profile.ProfileActivity_GeneratedInjector;
import br.cdn.tv.br.stbnative.presentation.profile.ProfileActivity_MembersInjector;
import br.cdn.tv.br.stbnative.presentation.profile.ProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import br.cdn.tv.br.stbnative.presentation.profile.language.LanguageViewModel_HiltModules_KeyModule_ProvideFactory;
import br.cdn.tv.br.stbnative.presentation.profile.restrictAccess.AdultPasswordViewModel_HiltModules_KeyModule_ProvideFactory;

import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Set;

/**
 * Implements one injector interface per activity type it fills, plus the Hilt entry points through
 * which activities and fragments reach the factory and builder methods below.
 */
public final class ActivityComponent implements dagger.hilt.android.components.ActivityComponent, FragmentEntryPoint, ComponentMarker,
        LoginActivityInjector, SearchProvidersActivityInjector, EmailConfirmActivityInjector, PlaybackActivityInjector,
        DetailActivityInjector, VodActivityInjector, ProfileActivity_GeneratedInjector, DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent {
    public final ActivityComponent selfRef;

    public final SingletonComponent singletonComponent;
    public final ActivityRetainedComponent activityRetainedComponent;

    /**
     * Both arguments are stored as given, so every builder handed out later shares the same
     * singleton and retained state.
     */
    public ActivityComponent(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
        this.selfRef = this;
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * Returns exactly 12 ViewModel keys. To add one, grow the array and the arraycopy length
     * together.
     */
    @Override
    public final Set<String> getViewModelKeys() {
        // Three of the twelve keys come from key-module provide() calls rather than string
        // literals, and their values are used exactly as returned.
        String adultPasswordKey = AdultPasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide();
        String languageKey = LanguageViewModel_HiltModules_KeyModule_ProvideFactory.provide();
        String[] remainingKeys = {"br.cdn.tv.br.stbnative.presentation.auth.LoginViewModel",
                "br.cdn.tv.br.stbnative.presentation.MainViewModel",
                "br.cdn.tv.br.stbnative.presentation.channel.PlayerViewModel",
                ProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                "br.cdn.tv.br.stbnative.presentation.auth.searchProviders.ProvidersViewModel",
                "br.cdn.tv.br.stbnative.presentation.player.VodViewModel"};
        // Slots 0 to 5 are filled directly and slots 6 to 11 are copied from remainingKeys. With
        // twelve distinct strings the set has size 12. A duplicate string would shrink it
        // silently, because ImmutableSet.copyOf keeps only one of each.
        String[] keys = new String[12];
        keys[0] = adultPasswordKey;
        keys[1] = "br.cdn.tv.br.stbnative.presentation.ChannelViewModel";
        keys[2] = "br.cdn.tv.br.stbnative.presentation.drm.DrmViewModel";
        keys[3] = "br.cdn.tv.br.stbnative.presentation.compose.confirmEmail.EmailConfirmViewModel";
        keys[4] = "br.cdn.tv.br.stbnative.presentation.channel.epg.EpgViewModel";
        keys[5] = languageKey;
        System.arraycopy(remainingKeys, 0, keys, 6, 6);
        return ImmutableSet.copyOf(keys);
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The key set is rebuilt and paired with a new ViewModel component builder on every call;
        // nothing here is cached.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
                new ViewModelCBuilder(singletonComponent, activityRetainedComponent));
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelCBuilder(singletonComponent, activityRetainedComponent);
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // Passing this lets fragment components delegate their ViewModel factory back to this
        // activity component.
        return new FragmentCBuilder(singletonComponent, this);
    }

    @Override
    public final void inject(LoginActivity loginActivity) {
        SingletonComponent component = singletonComponent;
        // Both values come through DoubleCheck-backed singleton providers, so every LoginActivity
        // gets the same SharedPreferences and BaseUrlManager instances as every other consumer of
        // those bindings.
        loginActivity.pref = (SharedPreferences) component.sharedPreferencesProvider.get();
        loginActivity.baseUrlManager = (BaseUrlManager) component.baseUrlManagerProvider.get();
    }

    @Override
    public final void injectProfileActivity(ProfileActivity profileActivity) {
        // Only the pref field is filled for ProfileActivity, from the same shared
        // SharedPreferences singleton.
        ProfileActivity_MembersInjector.injectPref(profileActivity, (SharedPreferences) singletonComponent.sharedPreferencesProvider.get());
    }
}
