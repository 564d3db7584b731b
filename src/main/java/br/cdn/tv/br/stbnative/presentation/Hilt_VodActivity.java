package br.cdn.tv.br.stbnative.presentation;

import app.ui.InjectionListener;

import androidx.lifecycle.ViewModelProvider;

import br.cdn.tv.br.stbnative.presentation.base.BaseFragmentActivity;

import f2.c_2;

import j2.b;

public abstract class Hilt_VodActivity extends BaseFragmentActivity implements b {
  public volatile g2.b componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_VodActivity() {
    super();
    addOnContextAvailableListener(new InjectionListener(this, 4));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking relies on componentManager being volatile. Without the inner check,
    // two threads arriving together could each build their own manager.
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
