package br.cdn.tv.br.stbnative.presentation.compose.confirmEmail;

import app.ui.InjectionListener;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import f2.c_2;

import j2.b;

public abstract class Hilt_EmailConfirmActivity extends androidx.fragment.app.FragmentActivity implements b {
  public volatile g2.b componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_EmailConfirmActivity() {
    super();
    addOnContextAvailableListener(new InjectionListener(this, 0));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: volatile publication lets later calls skip the lock. The inner null
    // check ensures only the first thread through creates the componentManager.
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
