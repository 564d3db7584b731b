/*
 * Gives AdultPasswordFragment its Hilt wiring. When attached, it makes one wrapped context and
 * then has the component inject the fragment once. The component manager is created lazily and
 * used by generatedComponent and inject. The wrapped context serves getContext, the layout
 * inflater and the check against a different second activity. Subclasses must be
 * AdultPasswordFragment, since inject casts this to that type.
 */
package br.cdn.tv.br.stbnative.presentation.profile.restrictAccess;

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




public abstract class Hilt_AdultPasswordFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the manager stored inside the lock is seen complete by threads that read it
   * without locking.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps injection to one run even though each onAttach overload calls inject and Fragment's
   * Context overload may invoke the Activity one.
   */
  private boolean injected = false;

  public Hilt_AdultPasswordFragment() {

  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked: after creation the outer test skips the lock, and under the lock the inner
    // test stops a second thread creating another manager.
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
    // Saved before initializeComponentContext, so only a wrapper from an earlier attach takes part
    // in the check.
    ContextWrapper wrappedActivity = componentContext;
    // A second attach must come from the same activity: FragmentComponentManager.findActivity of the existing componentContext has
    // to equal it.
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
   * Computed from the host context when the wrapper is created, and false beforehand, so
   * getContext yields null while there is no host.
   */
  private boolean disableGetContextFix;

  public Hilt_AdultPasswordFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    // Reads the host context through super.getContext, avoiding a call back into this class's
    // getContext override.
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
    // Reached with a host context, or without one only if the fix is disabled, and builds the
    // wrapper on demand if attach has not.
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
      ((AdultPasswordFragment_GeneratedInjector) generatedComponent()).injectAdultPasswordFragment((AdultPasswordFragment) this);
    }
  }
}
