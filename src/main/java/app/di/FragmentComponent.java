/*
 * Per-fragment component that fills the pref field of the profile, about, language and
 * adult-password fragments from the singleton SharedPreferences provider. It forwards ViewModel
 * factory requests to its activity component. It keeps no state beyond the two parent components
 * it was built with, so every fragment injected through it sees the same SharedPreferences
 * instance that activities see. InjectedFragment reads singletonComponent from this class
 * directly, so that field must stay accessible.
 */
package app.di;

import android.content.SharedPreferences;

import app.fragment.PrefsFragmentInjector;

import br.cdn.tv.br.stbnative.presentation.profile.ProfileFragment;
import br.cdn.tv.br.stbnative.presentation.profile.ProfileFragment_GeneratedInjector;
import br.cdn.tv.br.stbnative.presentation.profile.ProfileFragment_MembersInjector;
import br.cdn.tv.br.stbnative.presentation.profile.about.AboutFragment;
import br.cdn.tv.br.stbnative.presentation.profile.about.AboutFragment_GeneratedInjector;
import br.cdn.tv.br.stbnative.presentation.profile.about.AboutFragment_MembersInjector;
import br.cdn.tv.br.stbnative.presentation.profile.language.LanguageFragment;
import br.cdn.tv.br.stbnative.presentation.profile.language.LanguageFragment_GeneratedInjector;
import br.cdn.tv.br.stbnative.presentation.profile.language.LanguageFragment_MembersInjector;
import br.cdn.tv.br.stbnative.presentation.profile.restrictAccess.AdultPasswordFragment;
import br.cdn.tv.br.stbnative.presentation.profile.restrictAccess.AdultPasswordFragment_GeneratedInjector;
import br.cdn.tv.br.stbnative.presentation.profile.restrictAccess.AdultPasswordFragment_MembersInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public final class FragmentComponent implements dagger.hilt.android.components.FragmentComponent, FragmentComponentEntry, PrefsFragmentInjector,
        ProfileFragment_GeneratedInjector, AboutFragment_GeneratedInjector, LanguageFragment_GeneratedInjector, AdultPasswordFragment_GeneratedInjector,
        DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
    public final SingletonComponent singletonComponent;
    public final ActivityComponent activityComponent;

    public FragmentComponent(SingletonComponent singletonComponent, ActivityComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegating keeps fragment ViewModels on the same key set and component builder as the
        // hosting activity, so any key accepted at activity level is accepted here too.
        return activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public final void injectAboutFragment(AboutFragment aboutFragment) {
        // Each inject call reads from the memoized provider, so injecting the same fragment twice
        // just sets the same instance again.
        AboutFragment_MembersInjector.injectPref(aboutFragment, (SharedPreferences) singletonComponent.sharedPreferencesProvider.get());
    }

    @Override
    public final void injectAdultPasswordFragment(AdultPasswordFragment adultPasswordFragment) {
        AdultPasswordFragment_MembersInjector.injectPref(adultPasswordFragment, (SharedPreferences) singletonComponent.sharedPreferencesProvider.get());
    }

    @Override
    public final void injectLanguageFragment(LanguageFragment languageFragment) {
        LanguageFragment_MembersInjector.injectPref(languageFragment, (SharedPreferences) singletonComponent.sharedPreferencesProvider.get());
    }

    @Override
    public final void injectProfileFragment(ProfileFragment profileFragment) {
        ProfileFragment_MembersInjector.injectPref(profileFragment, (SharedPreferences) singletonComponent.sharedPreferencesProvider.get());
    }
}
