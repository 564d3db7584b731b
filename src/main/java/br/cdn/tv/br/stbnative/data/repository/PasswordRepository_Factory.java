package br.cdn.tv.br.stbnative.data.repository;

import br.cdn.tv.br.stbnative.data.remote.PasswordApi;

import n2.a_2;

public final class PasswordRepository_Factory implements a_2 {
  private final a_2 apiProvider;

  public PasswordRepository_Factory(a_2 apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PasswordRepository get() {
    // Nothing is cached: every get() creates a new PasswordRepository. A provider value that is
    // not a PasswordApi throws ClassCastException.
    return newInstance((PasswordApi) apiProvider.get());
  }

  public static PasswordRepository_Factory create(a_2 apiProvider) {
    return new PasswordRepository_Factory(apiProvider);
  }

  public static PasswordRepository newInstance(PasswordApi api) {
    return new PasswordRepository(api);
  }
}
