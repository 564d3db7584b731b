package br.cdn.tv.br.stbnative.data.di;

import a.b;

import android.content.Context;

import br.cdn.tv.br.stbnative.utils.ResourceProvider;

import n2.a_2;

/**
 * A new ResourceProvider is built from the resolved Context on every get().
 */
public final class AppModule_ProvideResourceProviderFactory implements a_2 {
  private final a_2 contextProvider;

  public AppModule_ProvideResourceProviderFactory(a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceProvider get() {
    // The cast throws if the provider does not yield a Context.
    return provideResourceProvider((Context) contextProvider.get());
  }

  public static AppModule_ProvideResourceProviderFactory create(a_2 contextProvider) {
    return new AppModule_ProvideResourceProviderFactory(contextProvider);
  }

  public static ResourceProvider provideResourceProvider(Context context) {
    ResourceProvider provider = AppModule.INSTANCE.provideResourceProvider(context);
    b.d(provider);
    return provider;
  }
}
