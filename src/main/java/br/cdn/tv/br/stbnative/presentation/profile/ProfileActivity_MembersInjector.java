package br.cdn.tv.br.stbnative.presentation.profile;

import android.content.SharedPreferences;

public final class ProfileActivity_MembersInjector implements a2.a_2 {
  private final n2.a_2 prefProvider;

  public ProfileActivity_MembersInjector(n2.a_2 prefProvider) {
    this.prefProvider = prefProvider;
  }

  public static a2.a_2 create(
      n2.a_2 prefProvider) {
    return new ProfileActivity_MembersInjector(prefProvider);
  }

  public void injectMembers(ProfileActivity instance) {
    // The preference is taken from the provider on every call, not stored in this injector.
    injectPref(instance, (SharedPreferences) prefProvider.get());
  }

  /**
   * Untyped entry point. Passing anything other than a ProfileActivity throws ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((ProfileActivity) instance);
  }

  public static void injectPref(ProfileActivity instance, SharedPreferences pref) {
    instance.pref = pref;
  }
}
