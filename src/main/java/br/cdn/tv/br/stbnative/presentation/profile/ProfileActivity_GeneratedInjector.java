/*
 * Interface that inject casts the Hilt component to, in order to fill a ProfileActivity's members.
 */
package br.cdn.tv.br.stbnative.presentation.profile;

public interface ProfileActivity_GeneratedInjector {
  void injectProfileActivity(ProfileActivity profileActivity);
}
