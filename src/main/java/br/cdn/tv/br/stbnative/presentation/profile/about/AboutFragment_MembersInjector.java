package br.cdn.tv.br.stbnative.presentation.profile.about;

import a2.a_2;

import android.content.SharedPreferences;

/**
 * Fills AboutFragment.pref from prefProvider, which is read again on every injectMembers call.
 */
public final class AboutFragment_MembersInjector implements a_2 {
  private final n2.a_2 prefProvider;

  public AboutFragment_MembersInjector(n2.a_2 prefProvider) {
    this.prefProvider = prefProvider;
  }

  public static a_2 create(n2.a_2 prefProvider) {
    return new AboutFragment_MembersInjector(prefProvider);
  }

  public void injectMembers(AboutFragment instance) {
    injectPref(instance, (SharedPreferences) prefProvider.get());
  }

  /**
   * Untyped entry point: an argument that is not an AboutFragment fails with ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((AboutFragment) instance);
  }

  public static void injectPref(AboutFragment instance, SharedPreferences pref) {
    instance.pref = pref;
  }
}
