/*
 * Builds AdultPasswordViewModel instances, each fed a PasswordRepository drawn from the supplied
 * Provider at construction time.
 */
package br.cdn.tv.br.stbnative.presentation.profile.restrictAccess;

import br.cdn.tv.br.stbnative.data.repository.PasswordRepository;

import javax.inject.Provider;

public final class AdultPasswordViewModel_Factory implements Provider {
  private final Provider passwordRepositoryProvider;

  public AdultPasswordViewModel_Factory(Provider passwordRepositoryProvider) {
    this.passwordRepositoryProvider = passwordRepositoryProvider;
  }

  @Override
  public AdultPasswordViewModel get() {
    // Asks the provider on each get, so every view model gets whatever repository the provider
    // hands back then, cast to PasswordRepository.
    return newInstance((PasswordRepository) passwordRepositoryProvider.get());
  }

  public static AdultPasswordViewModel_Factory create(
      Provider passwordRepositoryProvider) {
    return new AdultPasswordViewModel_Factory(passwordRepositoryProvider);
  }

  /**
   * Builds a view model from a given repository without going through any provider.
   */
  public static AdultPasswordViewModel newInstance(PasswordRepository passwordRepository) {
    return new AdultPasswordViewModel(passwordRepository);
  }
}
