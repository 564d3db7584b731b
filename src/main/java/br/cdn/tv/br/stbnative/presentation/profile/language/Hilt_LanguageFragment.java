/*
 * Gives LanguageFragment its Hilt wiring. On attach it creates one wrapped context, then injects
 * the fragment through the component exactly once. The component manager is created on first use
 * and serves generatedComponent and inject. The wrapped context is reused by getContext, the
 * inflater and the repeat-attach check. Subclasses must be LanguageFragment instances, because
 * inject casts this to that type.
 */
package br.cdn.tv.br.stbnative.presentation.profile.language;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;



import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;



public abstract class Hilt_LanguageFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so a manager assigned inside the lock is fully visible to threads that check it
   * without taking the lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Ensures inject only reaches the component once, although each onAttach overload calls it and
   * Fragment's Context overload may call the Activity one.
   */
  private boolean injected = false;

  public Hilt_LanguageFragment() {

  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the outer test avoids locking after creation, and the inner test
    // prevents two racing threads from each building a manager.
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
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Taken before initializeComponentContext runs, so the check compares only a wrapper made by a
    // previous attach.
    ContextWrapper wrappedActivity = componentContext;
    // After the first attach, FragmentComponentManager.findActivity of the stored componentContext must equal the new activity;
    // otherwise this check fails.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  private ContextWrapper componentContext;

  /**
   * Filled in from the host context alongside the wrapper, and false until then, which makes
   * getContext return null while detached.
   */
  private boolean disableGetContextFix;

  public Hilt_LanguageFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    // Calls super.getContext to read the host context directly instead of looping back into this
    // class's getContext.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
    // Runs with a host context, or without one only when the fix is disabled, and lazily creates
    // the wrapper if attach has not.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((LanguageFragment_GeneratedInjector) generatedComponent()).injectLanguageFragment((LanguageFragment) this);
    }
  }
}
