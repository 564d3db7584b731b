/*
 * Gives a fragment a lazily built Hilt component, a context wrapper bound to it, and one-time
 * field injection on attach. Either onAttach overload first builds the wrapper and then calls
 * inject. inject fetches the component through generatedComponent and copies the shared
 * preferences from its singleton component into the PrefsFragment subclass. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so anything created from them sees the fragment
 * component.
 */
package app.fragment;

import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.FragmentComponent;




public abstract class HiltFragment extends Fragment implements GeneratedComponentManagerHolder {

    public ContextWrapper contextWrapper;
    public boolean contextReady;
    /**
     * Volatile so that the double-checked creation in generatedComponent hands other threads a
     * fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // contextReady comes from Hilt's fragment getContext flag. When it is true, getContext
            // keeps returning the wrapper even after the base context becomes null.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Called only so that the manager is created on first use.
        generatedComponent();
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag false, null is returned and no wrapper is built.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        if (!injected) {
            // The flag is set before injecting, so a second onAttach skips injection.
            injected = true;
            Object component = generatedComponent();
            // The component must implement PrefsFragmentInjector and this instance must be a
            // PrefsFragment, or these casts throw ClassCastException.
            PrefsFragmentInjector injector = (PrefsFragmentInjector) component;
            PrefsFragment fragment = (PrefsFragment) this;
            fragment.sharedPreferences = (SharedPreferences) ((FragmentComponent) injector).singletonComponent.sharedPreferencesProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper left from an earlier attach must belong to the same activity, so re-attaching
        // to a different activity fails this check with the message given.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a wrapper around itself, so views it inflates can resolve
        // the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
