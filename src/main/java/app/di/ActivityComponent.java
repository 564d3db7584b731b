package app.di;

import android.content.SharedPreferences;

import br.cdn.tv.br.stbnative.data.di.FragmentEntryPoint;
import br.cdn.tv.br.stbnative.data.di.manager.BaseUrlManager;
import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity;
import br.cdn.tv.br.stbnative.presentation.profile.ProfileActivity;
import br.cdn.tv.br.stbnative.presentation.profile.ProfileActivity_GeneratedInjector;
import br.cdn.tv.br.stbnative.presentation.profile.ProfileActivity_MembersInjector;
import br.cdn.tv.br.stbnative.presentation.profile.ProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import br.cdn.tv.br.stbnative.presentation.profile.language.LanguageViewModel_HiltModules_KeyModule_ProvideFactory;
import br.cdn.tv.br.stbnative.presentation.profile.restrictAccess.AdultPasswordViewModel_HiltModules_KeyModule_ProvideFactory;

/**
 * Activity-level component. It holds its singleton and retained parents and injects activities
 * from singleton providers.
 */
public final class ActivityComponent implements FragmentEntryPoint, ActivityEntryPoint, ComponentMarker, ViewModelEntryPoint, auth.AuthEntryPoint, providers.ProvidersEntryPoint, screens.ScreenEntryPoint, player.PlayerEntryPoint, ProfileActivity_GeneratedInjector, f2.a_2, f2.j_2, g2.i, j2.a_2 {
    public final ActivityComponent selfRef;

    public final SingletonComponent singletonComponent;
    public final ActivityRetainedComponent activityRetainedComponent;

    public ActivityComponent(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
        this.selfRef = this;
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * Returns exactly 12 ViewModel keys. To add one, grow the array and change both the arraycopy
     * length and the count passed to q together.
     */
    public final U1.a0_2 getViewModelKeys() {
        String adultPasswordKey = AdultPasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide();
        String languageKey = LanguageViewModel_HiltModules_KeyModule_ProvideFactory.provide();
        String[] remainingKeys = {"br.cdn.tv.br.stbnative.presentation.auth.LoginViewModel",
                "br.cdn.tv.br.stbnative.presentation.MainViewModel",
                "br.cdn.tv.br.stbnative.presentation.channel.PlayerViewModel",
                ProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                "br.cdn.tv.br.stbnative.presentation.auth.searchProviders.ProvidersViewModel",
                "br.cdn.tv.br.stbnative.presentation.player.VodViewModel"};
        int ignored = U1.a0_2.e;
        Object[] keys = new Object[12];
        keys[0] = adultPasswordKey;
        keys[1] = "br.cdn.tv.br.stbnative.presentation.ChannelViewModel";
        keys[2] = "br.cdn.tv.br.stbnative.presentation.drm.DrmViewModel";
        keys[3] = "br.cdn.tv.br.stbnative.presentation.compose.confirmEmail.EmailConfirmViewModel";
        keys[4] = "br.cdn.tv.br.stbnative.presentation.channel.epg.EpgViewModel";
        keys[5] = languageKey;
        // Copies remainingKeys[0..5] into keys[6..11]. For example, LoginViewModel lands at index
        // 6 and VodViewModel at index 11.
        System.arraycopy(remainingKeys, 0, keys, 6, 6);
        return U1.a0_2.q(12, keys);
    }

    @Override
    public final void inject(LoginActivity loginActivity) {
        SingletonComponent component = singletonComponent;
        // Both values come from singleton-component providers. Nothing is taken from the retained
        // component.
        loginActivity.prefs = (SharedPreferences) component.sharedPreferencesProvider.get();
        loginActivity.baseUrlManager = (BaseUrlManager) component.baseUrlManagerProvider.get();
    }

    @Override
    public final void injectProfileActivity(ProfileActivity profileActivity) {
        ProfileActivity_MembersInjector.injectPref(profileActivity, (SharedPreferences) singletonComponent.sharedPreferencesProvider.get());
    }
}
