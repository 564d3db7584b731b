/*
 * Connects this AppCompatActivity subclass to Hilt. The constructor adds an InjectionListener that
 * waits for the activity's context. One ActivityComponentManager is created lazily under
 * double-checked locking and backs both component accessors. The default view model factory is
 * routed through Hilt's activity factory.
 */
package br.cdn.tv.br.stbnative.presentation.auth.searchProviders;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.ui.InjectionListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;



public abstract class Hilt_SearchProvidersActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile reference that starts null and is assigned once inside the synchronized block.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_SearchProvidersActivity() {
    super();
    // Added in the constructor so the listener is present before the activity's context becomes
    // available.
    addOnContextAvailableListener(new InjectionListener(this, 6));
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Only the creation of the manager matters here; generatedComponent's return value is
    // discarded.
    generatedComponent();
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // Two null checks, one outside and one inside the lock, so that only the first caller pays for
    // synchronization and only one manager is ever built.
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
    // AppCompatActivity's default factory becomes the delegate of Hilt's activity factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
