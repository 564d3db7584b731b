/*
 * Base fragment that connects itself to the dependency graph. It lazily creates one
 * FragmentComponentManager and wraps its context so lookups go through that component. It injects
 * its fields once on attach and routes ViewModel creation through Hilt's fragment factory. Attach
 * must happen before getContext or inflation can hand out component-backed objects. inject does
 * its work only once per instance, even if onAttach fires more than once.
 */
package app.di;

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

import androidx.lifecycle.ViewModelProvider;

public abstract class InjectedFragment extends ui.FragmentBase implements GeneratedComponentManagerHolder {
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final FragmentComponentManager componentManager() {
        generatedComponent();
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field. The unlocked read skips the lock once the
        // manager exists, and the second read inside the lock keeps two threads from each creating
        // one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public ContextWrapper componentContext;

    public boolean contextReady;

    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // contextReady is true only when the getContext fix is disabled. In that case
            // getContext keeps returning the wrapper even after the underlying context has become
            // null.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach while the fix is enabled, there is no base context, so
        // null is returned instead of a wrapper built around null.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            ensureComponentContext();
            return componentContext;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment re-attached to a different activity would keep a wrapper around the old
        // activity, so that case fails here before anything is injected.
        Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating with a clone bound to the component-backed context lets views created for this
        // fragment resolve dependencies through it.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void inject() {
        // The flag makes running both onAttach overloads harmless: whichever fires first injects,
        // and later calls return at once.
        if (!injected) {
            injected = true;
            FragmentComponentEntry entryPoint =
                    ((FragmentComponentEntry) generatedComponent());
            VodPageFragment fragment = (VodPageFragment) this;
            fragment.pref = (SharedPreferences) ((FragmentComponent) entryPoint).singletonComponent.sharedPreferencesProvider.get();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
