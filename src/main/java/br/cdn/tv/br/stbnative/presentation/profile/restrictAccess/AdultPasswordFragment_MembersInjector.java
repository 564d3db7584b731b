package br.cdn.tv.br.stbnative.presentation.profile.restrictAccess;

import a2.a_2;

import android.content.SharedPreferences;

/**
 * Sets AdultPasswordFragment.pref from prefProvider, which is read on every injectMembers call.
 */
public final class AdultPasswordFragment_MembersInjector implements a_2 {
  private final n2.a_2 prefProvider;

  public AdultPasswordFragment_MembersInjector(n2.a_2 prefProvider) {
    this.prefProvider = prefProvider;
  }

  public static a_2 create(
      n2.a_2 prefProvider) {
    return new AdultPasswordFragment_MembersInjector(prefProvider);
  }

  public void injectMembers(AdultPasswordFragment instance) {
    injectPref(instance, (SharedPreferences) prefProvider.get());
  }

  /**
   * Untyped entry point; a non-AdultPasswordFragment argument throws ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((AdultPasswordFragment) instance);
  }

  public static void injectPref(AdultPasswordFragment instance, SharedPreferences pref) {
    instance.pref = pref;
  }
}
