/*
 * Connects this BaseActivity subclass to Hilt. The constructor adds an InjectionListener that
 * waits for the context to become available. A single ActivityComponentManager is built lazily and
 * shared by componentManager and generatedComponent, and the default view model factory is wrapped
 * by Hilt.
 */
package br.cdn.tv.br.stbnative.presentation;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.ui.InjectionListener;

import androidx.lifecycle.ViewModelProvider;

import br.cdn.tv.br.stbnative.presentation.base.BaseActivity;



public abstract class Hilt_MainActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked read outside the lock sees a completely constructed manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_MainActivity() {
    super();
    // Each of these activity bases passes a different number to InjectionListener; here it is 3.
    addOnContextAvailableListener(new InjectionListener(this, 3));
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Ensures the manager exists by calling generatedComponent, whose result is dropped, and then
    // returns the field.
    generatedComponent();
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // First check without the lock for speed, second check under it so concurrent first calls
    // create only one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory is layered over the factory BaseActivity would otherwise return.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
