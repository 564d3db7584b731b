package br.cdn.tv.br.stbnative.data.repository;

import br.cdn.tv.br.stbnative.data.remote.DRMApi;

import n2.a_2;

public final class DRMRepository_Factory implements a_2 {
  private final a_2 apiProvider;

  public DRMRepository_Factory(a_2 apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DRMRepository get() {
    // Each call builds a fresh DRMRepository. A provider returning anything but a DRMApi fails
    // here with ClassCastException.
    return newInstance((DRMApi) apiProvider.get());
  }

  public static DRMRepository_Factory create(a_2 apiProvider) {
    return new DRMRepository_Factory(apiProvider);
  }

  public static DRMRepository newInstance(DRMApi api) {
    return new DRMRepository(api);
  }
}
