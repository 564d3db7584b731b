/*
 * Interface that Hilt_ProfileFragment.inject casts the component to in order to inject a
 * ProfileFragment.
 */
package br.cdn.tv.br.stbnative.presentation.profile;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
