/*
 * Connects this BaseFragmentActivity subclass to Hilt. The constructor registers an
 * InjectionListener that runs when the context becomes available. generatedComponent creates one
 * ActivityComponentManager under a lock on first use, and componentManager returns that same
 * instance. The default view model factory is wrapped by Hilt's activity factory.
 */
package br.cdn.tv.br.stbnative.presentation.player;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.ui.InjectionListener;

import androidx.lifecycle.ViewModelProvider;

import br.cdn.tv.br.stbnative.presentation.base.BaseFragmentActivity;



public abstract class Hilt_PlaybackActivity extends BaseFragmentActivity implements GeneratedComponentManagerHolder {
  /**
   * Null until first accessed; volatile guarantees that other threads see the constructed manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_PlaybackActivity() {
    super();
    // Registered at construction time so that it runs once the activity's context becomes
    // available.
    addOnContextAvailableListener(new InjectionListener(this, 1));
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Forces the manager into existence through generatedComponent, discarding the component it
    // returns.
    generatedComponent();
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // The lock is taken only while the field is null, and the second check inside it ensures a
    // single manager even under a race.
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
    // Hilt's activity factory sits over the BaseFragmentActivity default and keeps that default as
    // its delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
