/*
 * Connects this FragmentActivity subclass to Hilt. Its constructor registers an InjectionListener
 * that runs once a context is available. A single ActivityComponentManager is built on demand and
 * is shared by componentManager and generatedComponent. View models requested through the default
 * factory resolve via Hilt's activity factory.
 */
package br.cdn.tv.br.stbnative.presentation.compose.confirmEmail;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.ui.InjectionListener;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;



public abstract class Hilt_EmailConfirmActivity extends androidx.fragment.app.FragmentActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unsynchronized null check in generatedComponent reads a fully published
   * manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_EmailConfirmActivity() {
    super();
    // Passes 0, the lowest of the distinct numbers given to InjectionListener by these activity
    // bases.
    addOnContextAvailableListener(new InjectionListener(this, 0));
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Calls generatedComponent purely to force creation, then returns the field it filled.
    generatedComponent();
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the outer check is lock-free, and the inner one prevents two threads
    // from both constructing a manager on the first call.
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
    // Wraps the FragmentActivity default factory, which remains the delegate under Hilt's activity
    // factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
