package br.cdn.tv.br.stbnative.presentation.player;

import app.ui.InjectionListener;

import androidx.lifecycle.ViewModelProvider;

import br.cdn.tv.br.stbnative.presentation.base.BaseFragmentActivity;

import f2.c_2;

import j2.b;

public abstract class Hilt_PlaybackActivity extends BaseFragmentActivity implements b {
  public volatile g2.b componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_PlaybackActivity() {
    super();
    addOnContextAvailableListener(new InjectionListener(this, 1));
  }

  @Override
  public final Object generatedComponent() {
    // The unlocked check is the fast path after initialization. The locked recheck prevents
    // duplicate managers when several threads call this before the field is set.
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
