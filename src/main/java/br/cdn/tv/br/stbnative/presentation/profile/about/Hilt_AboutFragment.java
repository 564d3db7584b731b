package br.cdn.tv.br.stbnative.presentation.profile.about;

import O2.F_2;

import U0.o_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import f2.c_2;

import g2.j_2;
import g2.l;

import j2.b;

/**
 * Base class for AboutFragment that owns its component manager and wrapped context, and injects
 * members once on attach.
 */
public abstract class Hilt_AboutFragment extends Fragment implements b {
  private volatile j_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_AboutFragment() {

  }

  @Override
  public final j_2 componentManager() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
    // and the lock keeps createComponentManager to one call.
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
   * Creates a new component manager.
   */
  public j_2 createComponentManager() {
    return new j_2(this);
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // Once componentContext exists, j_2.b of it must be the activity now attaching, or the check
    // fails with this message.
    F_2.d(wrappedActivity == null || j_2.b(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Both steps are once-only, so calling them from both onAttach overloads is harmless.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get a context built from the inflater and this fragment.
    return localInflater.cloneInContext(new l(localInflater, this));
  }

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  public Hilt_AboutFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    // Runs at most once, so the wrapper and flag keep the host context from the first call, even
    // after detach.
    if (componentContext == null) {
      componentContext = new l(super.getContext(), this);
      disableGetContextFix = o_2.o(super.getContext());
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Without a host context the wrapper is only returned when the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return c_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The flag is set before the call, so pref is never reassigned and a failed injection is not
    // retried.
    if (!injected) {
      injected = true;
      ((AboutFragment_GeneratedInjector) generatedComponent()).injectAboutFragment((AboutFragment) this);
    }
  }
}
