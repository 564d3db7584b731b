package br.cdn.tv.br.stbnative.presentation.profile.language;

import a2.a_2;

import android.content.SharedPreferences;

/**
 * Assigns LanguageFragment.pref from prefProvider; the provider is queried anew on each
 * injectMembers call.
 */
public final class LanguageFragment_MembersInjector implements a_2 {
  private final n2.a_2 prefProvider;

  public LanguageFragment_MembersInjector(n2.a_2 prefProvider) {
    this.prefProvider = prefProvider;
  }

  public static a_2 create(n2.a_2 prefProvider) {
    return new LanguageFragment_MembersInjector(prefProvider);
  }

  public void injectMembers(LanguageFragment instance) {
    injectPref(instance, (SharedPreferences) prefProvider.get());
  }

  /**
   * Casts and delegates; passing anything other than a LanguageFragment throws ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((LanguageFragment) instance);
  }

  public static void injectPref(LanguageFragment instance, SharedPreferences pref) {
    instance.pref = pref;
  }
}
