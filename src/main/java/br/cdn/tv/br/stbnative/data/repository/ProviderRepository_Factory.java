/*
 * Creates ProviderRepository objects: get fetches a ProvidersApi from the wrapped provider on each
 * call and passes it to newInstance, which builds a new repository around it.
 */
package br.cdn.tv.br.stbnative.data.repository;

import br.cdn.tv.br.stbnative.data.remote.ProvidersApi;

import javax.inject.Provider;

public final class ProviderRepository_Factory implements Provider {
  private final Provider apiProvider;

  public ProviderRepository_Factory(Provider apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ProviderRepository get() {
    // A provider that yields anything other than a ProvidersApi fails here with
    // ClassCastException.
    return newInstance((ProvidersApi) apiProvider.get());
  }

  public static ProviderRepository_Factory create(Provider apiProvider) {
    return new ProviderRepository_Factory(apiProvider);
  }

  public static ProviderRepository newInstance(ProvidersApi api) {
    return new ProviderRepository(api);
  }
}
