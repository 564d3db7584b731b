/*
 * Dagger provider for ResourceProvider, built from the Context; each get() fetches the Context and
 * calls AppModule again, keeping no instance of its own.
 */
package br.cdn.tv.br.stbnative.data.di;

import dagger.internal.Preconditions;

import android.content.Context;

import br.cdn.tv.br.stbnative.utils.ResourceProvider;

import javax.inject.Provider;

public final class AppModule_ProvideResourceProviderFactory implements Provider {
  private final Provider contextProvider;

  public AppModule_ProvideResourceProviderFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceProvider get() {
    return provideResourceProvider((Context) contextProvider.get());
  }

  public static AppModule_ProvideResourceProviderFactory create(Provider contextProvider) {
    return new AppModule_ProvideResourceProviderFactory(contextProvider);
  }

  public static ResourceProvider provideResourceProvider(Context context) {
    ResourceProvider provider = AppModule.INSTANCE.provideResourceProvider(context);
    // Throws if the module returns null, so dependents never get a null ResourceProvider.
    Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }
}
