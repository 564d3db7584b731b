package br.cdn.tv.br.stbnative.data.di;

import a.b;

import android.content.Context;
import android.content.SharedPreferences;

import br.cdn.tv.br.stbnative.data.di.manager.BaseUrlManager;

import n2.a_2;

/**
 * Both dependencies are resolved on each get(), and each call yields a new BaseUrlManager.
 */
public final class AppModule_ProvideBaseUrlManagerFactory implements a_2 {
  private final a_2 contextProvider;

  private final a_2 sharedPreferencesProvider;

  public AppModule_ProvideBaseUrlManagerFactory(a_2 contextProvider,
      a_2 sharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BaseUrlManager get() {
    // The casts must follow provideBaseUrlManager's parameter order: Context first, then
    // SharedPreferences.
    return provideBaseUrlManager((Context) contextProvider.get(),
        (SharedPreferences) sharedPreferencesProvider.get());
  }

  public static AppModule_ProvideBaseUrlManagerFactory create(a_2 contextProvider,
      a_2 sharedPreferencesProvider) {
    return new AppModule_ProvideBaseUrlManagerFactory(contextProvider, sharedPreferencesProvider);
  }

  public static BaseUrlManager provideBaseUrlManager(Context context,
      SharedPreferences sharedPreferences) {
    BaseUrlManager manager = AppModule.INSTANCE.provideBaseUrlManager(context, sharedPreferences);
    b.d(manager);
    return manager;
  }
}
