/*
 * Sets ProfileFragment's pref field from a SharedPreferences provider. injectMembers reads the
 * provider on each call, and the static injectPref assigns the field directly.
 */
package br.cdn.tv.br.stbnative.presentation.profile;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector {
  private final Provider prefProvider;

  public ProfileFragment_MembersInjector(Provider prefProvider) {
    this.prefProvider = prefProvider;
  }

  public static MembersInjector create(
      Provider prefProvider) {
    return new ProfileFragment_MembersInjector(prefProvider);
  }

  public void injectMembers(ProfileFragment instance) {
    // A new provider read on every call; whether the same SharedPreferences comes back depends on
    // the provider.
    injectPref(instance, (SharedPreferences) prefProvider.get());
  }

  public void injectMembers(Object instance) {
    // Satisfies the raw MembersInjector interface by casting; passing anything other than a
    // ProfileFragment throws ClassCastException.
    injectMembers((ProfileFragment) instance);
  }

  public static void injectPref(ProfileFragment instance, SharedPreferences pref) {
    instance.pref = pref;
  }
}
