/*
 * Pairs an abstract binding of AdultPasswordViewModel as a ViewModel with a string key that names
 * it.
 */
package br.cdn.tv.br.stbnative.presentation.profile.restrictAccess;

import androidx.lifecycle.ViewModel;

public final class AdultPasswordViewModel_HiltModules {
  private AdultPasswordViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AdultPasswordViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The literal matches AdultPasswordViewModel's fully qualified class name in this package.
      return "br.cdn.tv.br.stbnative.presentation.profile.restrictAccess.AdultPasswordViewModel";
    }
  }
}
