/*
 * Creates PasswordRepository objects for injection: get asks the wrapped provider for a
 * PasswordApi and newInstance wraps it in a new repository, so no repository is shared between
 * calls.
 */
package br.cdn.tv.br.stbnative.data.repository;

import br.cdn.tv.br.stbnative.data.remote.PasswordApi;

import javax.inject.Provider;

public final class PasswordRepository_Factory implements Provider {
  private final Provider apiProvider;

  public PasswordRepository_Factory(Provider apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PasswordRepository get() {
    // A provider returning some other type makes this cast throw ClassCastException.
    return newInstance((PasswordApi) apiProvider.get());
  }

  public static PasswordRepository_Factory create(Provider apiProvider) {
    return new PasswordRepository_Factory(apiProvider);
  }

  public static PasswordRepository newInstance(PasswordApi api) {
    return new PasswordRepository(api);
  }
}
