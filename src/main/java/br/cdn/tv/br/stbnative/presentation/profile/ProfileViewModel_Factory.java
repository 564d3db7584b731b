/*
 * Creates ProfileViewModel objects for injection from two providers, one for SharedPreferences and
 * one for DatabaseCleaner. get reads both and passes them to newInstance, and create is a static
 * way to build the factory.
 */
package br.cdn.tv.br.stbnative.presentation.profile;

import android.content.SharedPreferences;

import javax.inject.Provider;

import br.cdn.tv.br.stbnative.data.database.DatabaseCleaner;

public final class ProfileViewModel_Factory implements Provider {
  private final Provider prefProvider;

  private final Provider databaseCleanerProvider;

  public ProfileViewModel_Factory(Provider prefProvider,
      Provider databaseCleanerProvider) {
    this.prefProvider = prefProvider;
    this.databaseCleanerProvider = databaseCleanerProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Reads both providers on every call, pref first and then databaseCleaner, so each call builds
    // a new view model from whatever they return; a wrong type from either one throws
    // ClassCastException.
    return newInstance((SharedPreferences) prefProvider.get(), (DatabaseCleaner) databaseCleanerProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider prefProvider,
      Provider databaseCleanerProvider) {
    return new ProfileViewModel_Factory(prefProvider, databaseCleanerProvider);
  }

  /**
   * Builds the view model directly, without any providers, for callers that already hold both
   * dependencies.
   */
  public static ProfileViewModel newInstance(SharedPreferences pref,
      DatabaseCleaner databaseCleaner) {
    return new ProfileViewModel(pref, databaseCleaner);
  }
}
