package br.cdn.tv.br.stbnative.data.repository;

import br.cdn.tv.br.stbnative.data.remote.ProvidersApi;

import n2.a_2;

public final class ProviderRepository_Factory implements a_2 {
  private final a_2 apiProvider;

  public ProviderRepository_Factory(a_2 apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ProviderRepository get() {
    // The provider must yield a ProvidersApi or the cast throws. Each call returns a new
    // ProviderRepository, not a shared one.
    return newInstance((ProvidersApi) apiProvider.get());
  }

  public static ProviderRepository_Factory create(a_2 apiProvider) {
    return new ProviderRepository_Factory(apiProvider);
  }

  public static ProviderRepository newInstance(ProvidersApi api) {
    return new ProviderRepository(api);
  }
}
