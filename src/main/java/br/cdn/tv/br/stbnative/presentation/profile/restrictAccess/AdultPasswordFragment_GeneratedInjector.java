/*
 * Declares the single method a component uses to inject an AdultPasswordFragment.
 */
package br.cdn.tv.br.stbnative.presentation.profile.restrictAccess;

public interface AdultPasswordFragment_GeneratedInjector {
  void injectAdultPasswordFragment(AdultPasswordFragment adultPasswordFragment);
}
