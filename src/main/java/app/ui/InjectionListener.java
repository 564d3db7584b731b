/*
 * Runs field injection for one of seven Hilt activities when its context becomes available, and
 * index chooses which one. Each branch casts the activity, checks and sets its injected flag so
 * the work runs at most once per instance, and gets the activity component through
 * generatedComponent. It then copies shared preferences from the singleton component's providers,
 * and for login and provider search also a base URL manager. Index 0 is email confirm, 1 playback,
 * 2 detail, 3 main, 4 VOD, 5 login, and any other value provider search.
 */
package app.ui;

import app.player.PlaybackActivityInjector;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;

import br.cdn.tv.br.stbnative.data.di.manager.BaseUrlManager;
import br.cdn.tv.br.stbnative.presentation.DetailActivity;
import br.cdn.tv.br.stbnative.presentation.Hilt_DetailActivity;
import br.cdn.tv.br.stbnative.presentation.Hilt_MainActivity;
import br.cdn.tv.br.stbnative.presentation.Hilt_VodActivity;
import br.cdn.tv.br.stbnative.presentation.MainActivity;
import br.cdn.tv.br.stbnative.presentation.VodActivity;
import br.cdn.tv.br.stbnative.presentation.auth.Hilt_LoginActivity;
import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity;
import br.cdn.tv.br.stbnative.presentation.auth.searchProviders.Hilt_SearchProvidersActivity;
import br.cdn.tv.br.stbnative.presentation.auth.searchProviders.SearchProvidersActivity;
import br.cdn.tv.br.stbnative.presentation.compose.confirmEmail.EmailConfirmActivity;
import br.cdn.tv.br.stbnative.presentation.compose.confirmEmail.Hilt_EmailConfirmActivity;
import br.cdn.tv.br.stbnative.presentation.player.Hilt_PlaybackActivity;
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity;

import app.di.ActivityComponent;
import app.di.ComponentMarker;
import app.di.DetailActivityInjector;
import app.di.SingletonComponent;
import app.di.VodActivityInjector;

import app.auth2.LoginActivityInjector;
import app.ui.providers.SearchProvidersActivityInjector;

public final class InjectionListener implements OnContextAvailableListener {
    /**
     * Selects the branch, so it must agree with the activity's class or the casts throw
     * ClassCastException.
     */
    public final int index;
    public final FragmentActivity activity;

    public InjectionListener(FragmentActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        // The context argument is not read; injection works only on the stored activity.
        switch (this.index) {
            case 0:
                Hilt_EmailConfirmActivity hilt_EmailConfirmActivity = (Hilt_EmailConfirmActivity) this.activity;
                if (!hilt_EmailConfirmActivity.injected) {
                    // The flag is set before the component is touched, so a repeat call skips this
                    // branch even if the rest of it throws.
                    hilt_EmailConfirmActivity.injected = true;
                    EmailConfirmActivityInjector emailConfirmInjector = (EmailConfirmActivityInjector) hilt_EmailConfirmActivity.generatedComponent();
                    EmailConfirmActivity emailConfirmActivity = (EmailConfirmActivity) hilt_EmailConfirmActivity;
                    // Nothing to inject; only requires the component to be present.
                    emailConfirmInjector.getClass();
                }
                return;
            case 1:
                Hilt_PlaybackActivity hilt_PlaybackActivity = (Hilt_PlaybackActivity) this.activity;
                // Playback needs only the shared preferences, read from the singleton component
                // reached through its activity component.
                if (!hilt_PlaybackActivity.injected) {
                    hilt_PlaybackActivity.injected = true;
                    ((PlaybackActivity) hilt_PlaybackActivity).sharedPreferences = (SharedPreferences) ((ActivityComponent) ((PlaybackActivityInjector) hilt_PlaybackActivity.generatedComponent())).singletonComponent.sharedPreferencesProvider.get();
                }
                return;
            case 2:
                Hilt_DetailActivity hilt_DetailActivity = (Hilt_DetailActivity) this.activity;
                if (!hilt_DetailActivity.injected) {
                    hilt_DetailActivity.injected = true;
                    ((DetailActivity) hilt_DetailActivity).sharedPreferences = (SharedPreferences) ((ActivityComponent) ((DetailActivityInjector) hilt_DetailActivity.generatedComponent())).singletonComponent.sharedPreferencesProvider.get();
                }
                return;
            case 3:
                Hilt_MainActivity hilt_MainActivity = (Hilt_MainActivity) this.activity;
                if (!hilt_MainActivity.injected) {
                    // Main casts its component to ComponentMarker rather than an activity-specific
                    // injector before reaching the singleton component.
                    hilt_MainActivity.injected = true;
                    ((MainActivity) hilt_MainActivity).sharedPreferences = (SharedPreferences) ((ActivityComponent) ((ComponentMarker) hilt_MainActivity.generatedComponent())).singletonComponent.sharedPreferencesProvider.get();
                }
                return;
            case 4:
                Hilt_VodActivity hilt_VodActivity = (Hilt_VodActivity) this.activity;
                if (!hilt_VodActivity.injected) {
                    hilt_VodActivity.injected = true;
                    ((VodActivity) hilt_VodActivity).sharedPreferences = (SharedPreferences) ((ActivityComponent) ((VodActivityInjector) hilt_VodActivity.generatedComponent())).singletonComponent.sharedPreferencesProvider.get();
                }
                return;
            case 5:
                Hilt_LoginActivity hilt_LoginActivity = (Hilt_LoginActivity) this.activity;
                if (!hilt_LoginActivity.injected) {
                    hilt_LoginActivity.injected = true;
                    // The injector is then cast to ActivityComponent to reach its
                    // singletonComponent field, so the component object must be of both types.
                    LoginActivityInjector activityComponent = (LoginActivityInjector) hilt_LoginActivity.generatedComponent();
                    LoginActivity loginActivity = (LoginActivity) hilt_LoginActivity;
                    // The singleton component is fetched once, and both the preferences and the
                    // base URL manager are read from it.
                    SingletonComponent singletonComponent = ((ActivityComponent) activityComponent).singletonComponent;
                    loginActivity.pref = (SharedPreferences) singletonComponent.sharedPreferencesProvider.get();
                    loginActivity.baseUrlManager = (BaseUrlManager) singletonComponent.baseUrlManagerProvider.get();
                }
                return;
            default:
                // Any index outside 0 to 5 lands here, so an unknown index treats the activity as
                // a provider-search activity.
                Hilt_SearchProvidersActivity hilt_SearchProvidersActivity = (Hilt_SearchProvidersActivity) this.activity;
                if (!hilt_SearchProvidersActivity.injected) {
                    hilt_SearchProvidersActivity.injected = true;
                    SearchProvidersActivityInjector searchProvidersInjector = (SearchProvidersActivityInjector) hilt_SearchProvidersActivity.generatedComponent();
                    SearchProvidersActivity searchProvidersActivity = (SearchProvidersActivity) hilt_SearchProvidersActivity;
                    SingletonComponent singletonComponent2 = ((ActivityComponent) searchProvidersInjector).singletonComponent;
                    searchProvidersActivity.pref = (SharedPreferences) singletonComponent2.sharedPreferencesProvider.get();
                    searchProvidersActivity.baseUrlManager = (BaseUrlManager) singletonComponent2.baseUrlManagerProvider.get();
                }
                return;
        }
    }
}
