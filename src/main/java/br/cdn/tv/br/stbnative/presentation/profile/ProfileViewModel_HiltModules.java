/*
 * Holds two Hilt module types for ProfileViewModel: BindsModule declares ProfileViewModel as a
 * ViewModel binding, and KeyModule supplies the view model's class name as a string key.
 */
package br.cdn.tv.br.stbnative.presentation.profile;

import androidx.lifecycle.ViewModel;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(ProfileViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      // Equal to the fully qualified name of ProfileViewModel in this package.
      return "br.cdn.tv.br.stbnative.presentation.profile.ProfileViewModel";
    }
  }
}
