/*
 * Sets ProfileActivity's pref field from a SharedPreferences provider. injectMembers fetches a
 * value from the provider on every call, and the static injectPref lets callers assign the field
 * directly.
 */
package br.cdn.tv.br.stbnative.presentation.profile;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector {
  private final Provider prefProvider;

  public ProfileActivity_MembersInjector(Provider prefProvider) {
    this.prefProvider = prefProvider;
  }

  public static MembersInjector create(
      Provider prefProvider) {
    return new ProfileActivity_MembersInjector(prefProvider);
  }

  public void injectMembers(ProfileActivity instance) {
    // The provider is read each time, so two injections may store different SharedPreferences if
    // the provider does not share one.
    injectPref(instance, (SharedPreferences) prefProvider.get());
  }

  public void injectMembers(Object instance) {
    // Untyped entry point required by MembersInjector; it casts and forwards, and throws
    // ClassCastException for anything other than a ProfileActivity.
    injectMembers((ProfileActivity) instance);
  }

  public static void injectPref(ProfileActivity instance, SharedPreferences pref) {
    instance.pref = pref;
  }
}
