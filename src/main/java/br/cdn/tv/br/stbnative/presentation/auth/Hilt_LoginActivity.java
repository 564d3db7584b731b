package br.cdn.tv.br.stbnative.presentation.auth;

import app.ui.InjectionListener;

import androidx.lifecycle.ViewModelProvider;

import br.cdn.tv.br.stbnative.presentation.base.BaseActivity;

import f2.c_2;

import j2.b;

public abstract class Hilt_LoginActivity extends BaseActivity implements b {
  public volatile g2.b componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_LoginActivity() {
    super();
    addOnContextAvailableListener(new InjectionListener(this, 5));
  }

  @Override
  public final Object generatedComponent() {
    // Both checks are needed. The outer one avoids locking on every call, and the inner one
    // guarantees a single componentManager when threads race on first use.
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
