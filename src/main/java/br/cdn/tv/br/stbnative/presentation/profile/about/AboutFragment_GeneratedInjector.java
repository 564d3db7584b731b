/*
 * Declares the single method a component uses to inject an AboutFragment.
 */
package br.cdn.tv.br.stbnative.presentation.profile.about;

public interface AboutFragment_GeneratedInjector {
  void injectAboutFragment(AboutFragment aboutFragment);
}
