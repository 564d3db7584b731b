package br.cdn.tv.br.stbnative.presentation.auth.searchProviders;

import app.ui.InjectionListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import f2.c_2;

import j2.b;

public abstract class Hilt_SearchProvidersActivity extends AppCompatActivity implements b {
  public volatile g2.b componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_SearchProvidersActivity() {
    super();
    addOnContextAvailableListener(new InjectionListener(this, 6));
  }

  @Override
  public final Object generatedComponent() {
    // The lock is taken only while the field is still null. Rechecking inside it means a racing
    // thread reuses the manager instead of creating another one.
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
