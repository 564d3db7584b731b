/*
 * Supplies AdultPasswordViewModel's key string as a Provider. The key comes from
 * KeyModule.provide, and one shared factory instance serves all callers.
 */
package br.cdn.tv.br.stbnative.presentation.profile.restrictAccess;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdultPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    // Delegates to the static provide, so the instance and static routes return the same key.
    return provide();
  }

  public static AdultPasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always hands back the single instance built when InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = AdultPasswordViewModel_HiltModules.KeyModule.provide();
    // The key is checked for null before it is returned unchanged.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final AdultPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdultPasswordViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
