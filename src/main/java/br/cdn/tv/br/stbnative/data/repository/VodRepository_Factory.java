/*
 * Supplies VodRepository objects: get takes a VodApi from the stored provider and passes it to
 * newInstance, which constructs a new repository on every call.
 */
package br.cdn.tv.br.stbnative.data.repository;

import br.cdn.tv.br.stbnative.data.remote.VodApi;

import javax.inject.Provider;

public final class VodRepository_Factory implements Provider {
  private final Provider apiProvider;

  public VodRepository_Factory(Provider apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public VodRepository get() {
    // The cast throws if the provider returns something that is not a VodApi.
    return newInstance((VodApi) apiProvider.get());
  }

  public static VodRepository_Factory create(Provider apiProvider) {
    return new VodRepository_Factory(apiProvider);
  }

  public static VodRepository newInstance(VodApi api) {
    return new VodRepository(api);
  }
}
