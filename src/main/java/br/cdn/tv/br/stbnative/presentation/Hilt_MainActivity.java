package br.cdn.tv.br.stbnative.presentation;

import app.ui.InjectionListener;

import androidx.lifecycle.ViewModelProvider;

import br.cdn.tv.br.stbnative.presentation.base.BaseActivity;

import f2.c_2;

import j2.b;

public abstract class Hilt_MainActivity extends BaseActivity implements b {
  public volatile g2.b componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_MainActivity() {
    super();
    addOnContextAvailableListener(new InjectionListener(this, 3));
  }

  @Override
  public final Object generatedComponent() {
    // The first check skips the lock once the field is set. The repeat check under the lock keeps
    // a second thread from replacing the manager already created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new g2.b(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return c_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
