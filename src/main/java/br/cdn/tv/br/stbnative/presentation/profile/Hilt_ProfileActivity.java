/*
 * Connects ProfileActivity to Hilt. Both constructors register a listener that calls inject once
 * the activity's context is available. inject casts the lazily created component to
 * ProfileActivity_GeneratedInjector and passes it this activity. componentManager builds its
 * ActivityComponentManager through the overridable createComponentManager under double-checked
 * locking, and generatedComponent reads through it. Because inject casts this to ProfileActivity,
 * every concrete subclass must be a ProfileActivity.
 */
package br.cdn.tv.br.stbnative.presentation.profile;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;


public abstract class Hilt_ProfileActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

  @Override
  public final ActivityComponentManager componentManager() {
    // The outer check skips the lock once the manager exists, and the inner check keeps racing
    // first calls from building two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable hook that componentManager invokes while holding componentManagerLock, and only
   * while the field is still null.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Volatile so that a non-null value read outside the lock refers to a fully constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so that it acts only once per instance.
   */
  private boolean injected = false;

  public Hilt_ProfileActivity() {
    super();
    _initHiltInternal();
  }

  public Hilt_ProfileActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  /**
   * Shared by both constructors, so that injection is wired up no matter which one a subclass
   * calls.
   */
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
    // Creates the manager on first use if needed, then asks it for the component.
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Not final here, so a subclass may override it; by default Hilt's factory wraps the
    // superclass default.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a repeated context callback does nothing; if
      // injection throws, the flag stays true and inject will not run again.
      injected = true;
      ((ProfileActivity_GeneratedInjector) generatedComponent()).injectProfileActivity((ProfileActivity) this);
    }
  }
}
