/*
 * Connects this BaseFragmentActivity subclass to Hilt. Its constructor registers an
 * InjectionListener that runs once a context is available. An ActivityComponentManager is created
 * on first use under a lock and serves both componentManager and generatedComponent, and view
 * models resolve through Hilt's activity factory.
 */
package br.cdn.tv.br.stbnative.presentation;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.ui.InjectionListener;

import androidx.lifecycle.ViewModelProvider;

import br.cdn.tv.br.stbnative.presentation.base.BaseFragmentActivity;



public abstract class Hilt_VodActivity extends BaseFragmentActivity implements GeneratedComponentManagerHolder {
  /**
   * Stays null until the first generatedComponent call; volatile makes it safe to publish from
   * inside the lock.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_VodActivity() {
    super();
    // Registered during construction so that it fires when the context attaches rather than after
    // it.
    addOnContextAvailableListener(new InjectionListener(this, 4));
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Relies on generatedComponent to create the manager; only that side effect matters, not its
    // return value.
    generatedComponent();
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking guarantees one manager per activity even if two threads race on the
    // first call.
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
    // The superclass default factory becomes the delegate of Hilt's activity factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
