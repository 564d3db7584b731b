/*
 * Supplies DRMRepository objects: get reads a DRMApi from the stored provider on each call and
 * passes it to newInstance, which constructs a new repository every time.
 */
package br.cdn.tv.br.stbnative.data.repository;

import br.cdn.tv.br.stbnative.data.remote.DRMApi;

import javax.inject.Provider;

public final class DRMRepository_Factory implements Provider {
  private final Provider apiProvider;

  public DRMRepository_Factory(Provider apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DRMRepository get() {
    // Any value from the provider that is not a DRMApi fails this cast.
    return newInstance((DRMApi) apiProvider.get());
  }

  public static DRMRepository_Factory create(Provider apiProvider) {
    return new DRMRepository_Factory(apiProvider);
  }

  public static DRMRepository newInstance(DRMApi api) {
    return new DRMRepository(api);
  }
}
