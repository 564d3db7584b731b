/*
 * Connects this BaseActivity subclass to Hilt. An InjectionListener is registered in the
 * constructor to run when the context becomes available. componentManager and generatedComponent
 * both rely on one ActivityComponentManager that is created on first access. Default view model
 * creation goes through Hilt's activity factory.
 */
package br.cdn.tv.br.stbnative.presentation.auth;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.ui.InjectionListener;

import androidx.lifecycle.ViewModelProvider;

import br.cdn.tv.br.stbnative.presentation.base.BaseActivity;



public abstract class Hilt_LoginActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Written once under componentManagerLock; volatile so readers outside the lock never see a
   * half-built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_LoginActivity() {
    super();
    // This class passes the value 5; the number is distinct across the activity bases in this
    // package tree.
    addOnContextAvailableListener(new InjectionListener(this, 5));
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The call is made only so that the manager gets created; the component it returns is ignored.
    generatedComponent();
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // The outer check avoids locking after creation, and the inner check keeps a second thread
    // from replacing the manager.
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
    // Hilt's activity factory wraps the BaseActivity default and falls back to it as the delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
