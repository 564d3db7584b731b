package br.cdn.tv.br.stbnative.data.repository;

import br.cdn.tv.br.stbnative.data.remote.VodApi;

import n2.a_2;

public final class VodRepository_Factory implements a_2 {
  private final a_2 apiProvider;

  public VodRepository_Factory(a_2 apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public VodRepository get() {
    // Each get() builds a separate VodRepository. The cast throws ClassCastException if the
    // provider returns something other than a VodApi.
    return newInstance((VodApi) apiProvider.get());
  }

  public static VodRepository_Factory create(a_2 apiProvider) {
    return new VodRepository_Factory(apiProvider);
  }

  public static VodRepository newInstance(VodApi api) {
    return new VodRepository(api);
  }
}
