/*
 * Fills the pref field of an AboutFragment with SharedPreferences taken from a Provider each time
 * members are injected.
 */
package br.cdn.tv.br.stbnative.presentation.profile.about;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.SharedPreferences;

public final class AboutFragment_MembersInjector implements MembersInjector {
  private final Provider prefProvider;

  public AboutFragment_MembersInjector(Provider prefProvider) {
    this.prefProvider = prefProvider;
  }

  public static MembersInjector create(Provider prefProvider) {
    return new AboutFragment_MembersInjector(prefProvider);
  }

  public void injectMembers(AboutFragment instance) {
    // Asks the provider anew on every call, and a value that is not SharedPreferences fails the
    // cast here.
    injectPref(instance, (SharedPreferences) prefProvider.get());
  }

  public void injectMembers(Object instance) {
    injectMembers((AboutFragment) instance);
  }

  /**
   * Static, so the field can be set without going through a provider.
   */
  public static void injectPref(AboutFragment instance, SharedPreferences pref) {
    instance.pref = pref;
  }
}
