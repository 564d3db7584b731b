/*
 * Supplies LanguageViewModel's key string as a Provider. The key comes from KeyModule.provide, and
 * the factory itself is one shared instance.
 */
package br.cdn.tv.br.stbnative.presentation.profile.language;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LanguageViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    // Delegates to the static provide, so the instance and static paths yield the same key.
    return provide();
  }

  /**
   * Returns the same instance every time, created when InstanceHolder is first loaded.
   */
  public static LanguageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = LanguageViewModel_HiltModules.KeyModule.provide();
    // The key is checked for null before being returned unchanged.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final LanguageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LanguageViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
