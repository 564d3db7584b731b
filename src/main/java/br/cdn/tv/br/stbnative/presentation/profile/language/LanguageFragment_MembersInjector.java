/*
 * Sets a LanguageFragment's pref field from a Provider of SharedPreferences whenever its members
 * are injected.
 */
package br.cdn.tv.br.stbnative.presentation.profile.language;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.SharedPreferences;

public final class LanguageFragment_MembersInjector implements MembersInjector {
  private final Provider prefProvider;

  public LanguageFragment_MembersInjector(Provider prefProvider) {
    this.prefProvider = prefProvider;
  }

  public static MembersInjector create(Provider prefProvider) {
    return new LanguageFragment_MembersInjector(prefProvider);
  }

  public void injectMembers(LanguageFragment instance) {
    // Takes a new value from the provider on each call, and anything not a SharedPreferences fails
    // this cast.
    injectPref(instance, (SharedPreferences) prefProvider.get());
  }

  /**
   * Lets callers holding the untyped MembersInjector reach the typed overload, and a wrong object
   * fails the cast.
   */
  public void injectMembers(Object instance) {
    injectMembers((LanguageFragment) instance);
  }

  public static void injectPref(LanguageFragment instance, SharedPreferences pref) {
    instance.pref = pref;
  }
}
