/*
 * Exposes ProfileViewModel's string key as a Provider. get and provide both read
 * KeyModule.provide, and create returns one shared instance kept in InstanceHolder.
 */
package br.cdn.tv.br.stbnative.presentation.profile;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static ProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = ProfileViewModel_HiltModules.KeyModule.provide();
    // Throws if the key is null; the constant returned by KeyModule.provide is not null.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * The holder class delays creating the single instance until create first touches it, and class
   * initialization makes that creation thread safe.
   */
  public static final class InstanceHolder {
    private static final ProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
