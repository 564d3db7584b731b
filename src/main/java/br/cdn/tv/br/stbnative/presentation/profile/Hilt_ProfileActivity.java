package br.cdn.tv.br.stbnative.presentation.profile;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import f2.c_2;

public abstract class Hilt_ProfileActivity extends AppCompatActivity implements j2.b {

  @Override
  public final g2.b componentManager() {
    // Double-checked locking on the volatile field. Only one manager is created, even when several
    // threads call this first.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public g2.b createComponentManager() {
    return new g2.b(this);
  }

  private volatile g2.b componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_ProfileActivity() {
    super();
    // Injection waits until a context is available. Both constructors must register this listener,
    // or that path would never inject.
    _initHiltInternal();
  }

  public Hilt_ProfileActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return c_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The flag makes inject() run at most once, so a repeated context callback does not inject the
    // fields again.
    if (!injected) {
      injected = true;
      ((ProfileActivity_GeneratedInjector) generatedComponent()).injectProfileActivity((ProfileActivity) this);
    }
  }
}
