/*
 * Fills an AdultPasswordFragment's pref field with SharedPreferences drawn from a Provider on each
 * member injection.
 */
package br.cdn.tv.br.stbnative.presentation.profile.restrictAccess;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.SharedPreferences;

public final class AdultPasswordFragment_MembersInjector implements MembersInjector {
  private final Provider prefProvider;

  public AdultPasswordFragment_MembersInjector(Provider prefProvider) {
    this.prefProvider = prefProvider;
  }

  public static MembersInjector create(
      Provider prefProvider) {
    return new AdultPasswordFragment_MembersInjector(prefProvider);
  }

  public void injectMembers(AdultPasswordFragment instance) {
    // Queries the provider on every call, and a value that is not SharedPreferences fails this
    // cast.
    injectPref(instance, (SharedPreferences) prefProvider.get());
  }

  /**
   * Bridges the untyped MembersInjector call to the typed overload by casting, which fails for
   * other objects.
   */
  public void injectMembers(Object instance) {
    injectMembers((AdultPasswordFragment) instance);
  }

  public static void injectPref(AdultPasswordFragment instance, SharedPreferences pref) {
    instance.pref = pref;
  }
}
