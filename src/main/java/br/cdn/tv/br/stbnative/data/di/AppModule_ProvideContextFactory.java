package br.cdn.tv.br.stbnative.data.di;

import a.b;

import android.app.Application;
import android.content.Context;

import n2.a_2;

/**
 * The Context is derived from the Application on each get().
 */
public final class AppModule_ProvideContextFactory implements a_2 {
  private final a_2 applicationProvider;

  public AppModule_ProvideContextFactory(a_2 applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // The cast throws if the supplied object is not an Application.
    return provideContext((Application) applicationProvider.get());
  }

  public static AppModule_ProvideContextFactory create(a_2 applicationProvider) {
    return new AppModule_ProvideContextFactory(applicationProvider);
  }

  public static Context provideContext(Application application) {
    Context context = AppModule.INSTANCE.provideContext(application);
    b.d(context);
    return context;
  }
}
