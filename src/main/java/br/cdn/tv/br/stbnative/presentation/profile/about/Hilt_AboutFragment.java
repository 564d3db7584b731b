/*
 * Gives AboutFragment its Hilt wiring. On attach it wraps the host context once, then asks the
 * fragment component to inject this fragment a single time. The lazily built component manager
 * backs both generatedComponent and inject. The stored wrapper is shared by getContext, the
 * inflater and the attach check. A subclass must be an AboutFragment, because inject casts this to
 * that type.
 */
package br.cdn.tv.br.stbnative.presentation.profile.about;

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




public abstract class Hilt_AboutFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so a manager written under the lock is seen fully built by threads that read it
   * without locking.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stops a second injection, since both onAttach overloads call inject and Fragment's Context
   * overload can itself reach the Activity one.
   */
  private boolean injected = false;

  public Hilt_AboutFragment() {

  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked, so the unlocked test skips the lock once a manager exists and the locked
    // test keeps two threads from both creating one.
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
    // Read before initializeComponentContext, so the check sees only a wrapper left from an
    // earlier attach.
    ContextWrapper wrappedActivity = componentContext;
    // Once componentContext exists, FragmentComponentManager.findActivity of it must be the activity now attaching, or the check
    // fails with this message.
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
   * Set from the host context when the wrapper is made, and false before that, so getContext
   * returns null while no host exists.
   */
  private boolean disableGetContextFix;

  public Hilt_AboutFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    // Uses super.getContext so the host context is read without re-entering this class's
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
    // Reached with a host context, or with none when the fix is disabled, and builds the wrapper
    // on demand if no attach has done so yet.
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
      ((AboutFragment_GeneratedInjector) generatedComponent()).injectAboutFragment((AboutFragment) this);
    }
  }
}
