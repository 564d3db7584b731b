/*
 * Builds LanguageViewModel instances with no dependencies, through one shared factory object.
 */
package br.cdn.tv.br.stbnative.presentation.profile.language;

import javax.inject.Provider;

public final class LanguageViewModel_Factory implements Provider {
  @Override
  public LanguageViewModel get() {
    return newInstance();
  }

  /**
   * The holder class is loaded on first use, so the single factory is created then and returned on
   * every later call.
   */
  public static LanguageViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call makes a new view model, and nothing is cached.
   */
  public static LanguageViewModel newInstance() {
    return new LanguageViewModel();
  }

  public static final class InstanceHolder {
    private static final LanguageViewModel_Factory INSTANCE = new LanguageViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
