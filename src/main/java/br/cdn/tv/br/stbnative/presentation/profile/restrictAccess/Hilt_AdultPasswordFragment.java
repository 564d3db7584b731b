package br.cdn.tv.br.stbnative.presentation.profile.restrictAccess;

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
 * Base class for AdultPasswordFragment: lazy component manager, wrapped context, and members
 * injected once on attach.
 */
public abstract class Hilt_AdultPasswordFragment extends Fragment implements b {
  private volatile j_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_AdultPasswordFragment() {

  }

  @Override
  public final j_2 componentManager() {
    // Double-checked locking on a volatile field, so createComponentManager runs once even if two
    // threads race on first use.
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
    // A second attach must come from the same activity: j_2.b of the existing componentContext has
    // to equal it.
    F_2.d(wrappedActivity == null || j_2.b(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Both steps run at most once, so reaching them through either onAttach overload is harmless.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a context built from the original inflater and this fragment.
    return localInflater.cloneInContext(new l(localInflater, this));
  }

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  public Hilt_AdultPasswordFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    // Only the first call builds the wrapper and the flag, so both keep reflecting the first host
    // context.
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
    // The flag is set before the call, so pref is injected once and a throwing injection is not
    // repeated.
    if (!injected) {
      injected = true;
      ((AdultPasswordFragment_GeneratedInjector) generatedComponent()).injectAdultPasswordFragment((AdultPasswordFragment) this);
    }
  }
}
