package br.cdn.tv.br.stbnative.data.repository;

import br.cdn.tv.br.stbnative.data.remote.AuthApi;

import n2.a_2;

public final class AuthRepository_Factory implements a_2 {
  private final a_2 apiProvider;

  public AuthRepository_Factory(a_2 apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AuthRepository get() {
    // Every get() asks the provider again and builds a new repository. A provider value that is
    // not an AuthApi throws ClassCastException.
    return newInstance((AuthApi) apiProvider.get());
  }

  public static AuthRepository_Factory create(a_2 apiProvider) {
    return new AuthRepository_Factory(apiProvider);
  }

  public static AuthRepository newInstance(AuthApi api) {
    return new AuthRepository(api);
  }
}
