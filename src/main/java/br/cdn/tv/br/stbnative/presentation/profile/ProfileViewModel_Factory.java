package br.cdn.tv.br.stbnative.presentation.profile;

import android.content.SharedPreferences;

import br.cdn.tv.br.stbnative.data.database.DatabaseCleaner;

public final class ProfileViewModel_Factory implements n2.a_2 {
  private final n2.a_2 prefProvider;

  private final n2.a_2 databaseCleanerProvider;

  public ProfileViewModel_Factory(n2.a_2 prefProvider,
      n2.a_2 databaseCleanerProvider) {
    this.prefProvider = prefProvider;
    this.databaseCleanerProvider = databaseCleanerProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Both providers are resolved on each get(), preferences first and then the database cleaner.
    // Each call yields a new ProfileViewModel, and a wrong provider type fails its cast.
    return newInstance((SharedPreferences) prefProvider.get(), (DatabaseCleaner) databaseCleanerProvider.get());
  }

  public static ProfileViewModel_Factory create(n2.a_2 prefProvider,
      n2.a_2 databaseCleanerProvider) {
    return new ProfileViewModel_Factory(prefProvider, databaseCleanerProvider);
  }

  public static ProfileViewModel newInstance(SharedPreferences pref,
      DatabaseCleaner databaseCleaner) {
    return new ProfileViewModel(pref, databaseCleaner);
  }
}
