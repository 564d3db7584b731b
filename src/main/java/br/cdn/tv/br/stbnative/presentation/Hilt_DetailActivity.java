/*
 * Connects this FragmentActivity subclass to Hilt. The constructor registers an InjectionListener
 * for when a context becomes available. componentManager and generatedComponent share one lazily
 * built ActivityComponentManager, and view model lookups go through Hilt's activity factory.
 */
package br.cdn.tv.br.stbnative.presentation;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.ui.InjectionListener;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;



public abstract class Hilt_DetailActivity extends androidx.fragment.app.FragmentActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so a thread that reads it as non-null also sees the fully built manager; it is
   * written only while holding componentManagerLock.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_DetailActivity() {
    super();
    // The listener is registered in the constructor so that it is already in place before the
    // activity's context becomes available.
    addOnContextAvailableListener(new InjectionListener(this, 2));
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Called only for its side effect of creating the manager; the component it returns is
    // discarded here.
    generatedComponent();
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the unlocked test skips synchronization once the manager exists, and
    // the locked test stops two threads from each building one.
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
    // Wraps the superclass default factory with Hilt's activity factory, passing the superclass
    // factory along as the delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
