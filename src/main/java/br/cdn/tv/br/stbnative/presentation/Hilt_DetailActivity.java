package br.cdn.tv.br.stbnative.presentation;

import app.ui.InjectionListener;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import f2.c_2;

import j2.b;

public abstract class Hilt_DetailActivity extends androidx.fragment.app.FragmentActivity implements b {
  public volatile g2.b componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_DetailActivity() {
    super();
    addOnContextAvailableListener(new InjectionListener(this, 2));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field makes this unlocked check safe. The second check
    // inside the lock stops two racing threads from each creating a componentManager.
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
