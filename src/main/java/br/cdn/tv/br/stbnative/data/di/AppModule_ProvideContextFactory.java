/*
 * Dagger provider that turns the Application into the Context other factories depend on, calling
 * AppModule on every get() and storing nothing between calls.
 */
package br.cdn.tv.br.stbnative.data.di;

import dagger.internal.Preconditions;

import android.app.Application;
import android.content.Context;

import javax.inject.Provider;

public final class AppModule_ProvideContextFactory implements Provider {
  private final Provider applicationProvider;

  public AppModule_ProvideContextFactory(Provider applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext((Application) applicationProvider.get());
  }

  public static AppModule_ProvideContextFactory create(Provider applicationProvider) {
    return new AppModule_ProvideContextFactory(applicationProvider);
  }

  public static Context provideContext(Application application) {
    Context context = AppModule.INSTANCE.provideContext(application);
    // Rejects a null Context so providers that depend on it never receive one.
    Preconditions.checkNotNullFromProvides(context);
    return context;
  }
}
