package br.cdn.tv.br.stbnative.presentation.profile.restrictAccess;

import a.b;

import n2.a_2;

/**
 * create() always returns one shared instance, and get() always returns the fixed class-name key
 * from KeyModule.
 */
public final class AdultPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements a_2 {
  @Override
  public String get() {
    return provide();
  }

  public static AdultPasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = AdultPasswordViewModel_HiltModules.KeyModule.provide();
    // The key goes through b.d before it is returned unchanged.
    b.d(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final AdultPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdultPasswordViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
