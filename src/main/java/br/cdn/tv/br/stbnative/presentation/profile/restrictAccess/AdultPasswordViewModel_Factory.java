package br.cdn.tv.br.stbnative.presentation.profile.restrictAccess;

import br.cdn.tv.br.stbnative.data.repository.PasswordRepository;

import n2.a_2;

/**
 * Unlike the language factory, create() returns a new factory on every call.
 */
public final class AdultPasswordViewModel_Factory implements a_2 {
  private final a_2 passwordRepositoryProvider;

  public AdultPasswordViewModel_Factory(a_2 passwordRepositoryProvider) {
    this.passwordRepositoryProvider = passwordRepositoryProvider;
  }

  @Override
  public AdultPasswordViewModel get() {
    // The provider is read on each get(), so every AdultPasswordViewModel receives whatever
    // repository it yields at that moment.
    return newInstance((PasswordRepository) passwordRepositoryProvider.get());
  }

  public static AdultPasswordViewModel_Factory create(
      a_2 passwordRepositoryProvider) {
    return new AdultPasswordViewModel_Factory(passwordRepositoryProvider);
  }

  public static AdultPasswordViewModel newInstance(PasswordRepository passwordRepository) {
    return new AdultPasswordViewModel(passwordRepository);
  }
}
