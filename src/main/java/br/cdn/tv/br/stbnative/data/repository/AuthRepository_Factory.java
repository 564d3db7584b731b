/*
 * Builds AuthRepository objects for injection: get pulls an AuthApi from the wrapped provider and
 * hands it to newInstance, so every call constructs a new repository.
 */
package br.cdn.tv.br.stbnative.data.repository;

import br.cdn.tv.br.stbnative.data.remote.AuthApi;

import javax.inject.Provider;

public final class AuthRepository_Factory implements Provider {
  private final Provider apiProvider;

  public AuthRepository_Factory(Provider apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AuthRepository get() {
    // The cast throws ClassCastException if the provider yields anything other than an AuthApi.
    return newInstance((AuthApi) apiProvider.get());
  }

  public static AuthRepository_Factory create(Provider apiProvider) {
    return new AuthRepository_Factory(apiProvider);
  }

  public static AuthRepository newInstance(AuthApi api) {
    return new AuthRepository(api);
  }
}
