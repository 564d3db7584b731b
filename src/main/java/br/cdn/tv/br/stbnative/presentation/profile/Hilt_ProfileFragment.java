/*
 * Connects ProfileFragment to Hilt. Each onAttach builds a ContextWrapper around the host context
 * once and then calls inject, which uses the lazily created FragmentComponentManager's component
 * as ProfileFragment_GeneratedInjector. getContext and onGetLayoutInflater hand out wrapped
 * contexts, so anything resolved or inflated through the fragment is tied to it. The wrapper and
 * the getContext-fix flag are set together on first use and are never reset.
 */
package br.cdn.tv.br.stbnative.presentation.profile;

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



public abstract class Hilt_ProfileFragment extends Fragment implements GeneratedComponentManagerHolder {

  /**
   * Wraps the host context together with this fragment; null until initializeComponentContext
   * first runs, and kept afterwards.
   */
  private ContextWrapper componentContext;

  /**
   * Read once from the host context; when true, getContext keeps returning the wrapper even while
   * the host context is null.
   */
  private boolean disableGetContextFix;

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking over the volatile field means createComponentManager runs under the
    // lock and only while no manager is stored.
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
   * Overridable hook that componentManager calls under componentManagerLock.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void initializeComponentContext() {
    // Runs only once: later calls, including those from getContext, reuse the first wrapper and
    // the flag stored with it.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Taken from the same host context at the same moment as the wrapper, so the two always
      // describe the same attach.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @MainThread
  @Override
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The current wrapper is captured before initializeComponentContext, so the check sees any
    // wrapper left from an earlier attach.
    ContextWrapper wrappedContext = componentContext;
    // The condition holds when no wrapper exists yet, or when FragmentComponentManager.findActivity of the existing one is this
    // same activity. A fragment retained and reattached elsewhere fails it.
    Preconditions.checkState(wrappedContext == null
                            || FragmentComponentManager.findActivity(wrappedContext) == activity,
                    "onAttach called multiple times with different Context! Hilt Fragments"
                            + " should not be retained.");
    // Runs after the check: a first attach creates the wrapper, and a repeated attach to the same
    // activity keeps the existing one.
    initializeComponentContext();
    // Both onAttach overloads call inject, and the injected flag makes only the first of those
    // calls do any work.
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // When the fragment has no host, super.getContext is null. With the fix enabled, getContext
    // then returns null instead of the kept wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Reached when a host context exists, or when the fix is disabled; in that case a wrapper from
    // an earlier attach is returned even after detaching.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a wrapper built from the inflater and this fragment, so that views
    // inflated for the fragment see a context tied to it.
    return inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Volatile so that the unlocked read in componentManager sees a completely built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject a one-time step per fragment instance.
   */
  private boolean injected = false;

  public Hilt_ProfileFragment() {
    super();
  }

  public Hilt_ProfileFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    // Creates the manager on demand, then returns its component.
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Unlike the activity bases, this uses Hilt's fragment factory, wrapping the Fragment default
    // as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injection, so the second onAttach overload or a later reattach
      // skips it; a failure during injection is not retried.
      injected = true;
      ((ProfileFragment_GeneratedInjector) generatedComponent()).injectProfileFragment((ProfileFragment) this);
    }
  }
}
