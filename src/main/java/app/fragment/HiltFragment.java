package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.FragmentComponent;

import g2.j_2;
import g2.l;

import O2.F_2;

import U0.o_2;

/**
 * Fragment base that wraps its context and injects fields once on attach. Subclasses must be
 * PrefsFragment, or the cast in inject() throws.
 */
public abstract class HiltFragment extends Fragment implements j2.b {

    public l contextWrapper;
    public boolean contextReady;
    public volatile j_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new l(context, this);
            contextReady = o_2.o(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets threads that skip the lock see the
        // finished manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new j_2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, returns null rather than building a wrapper around no context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return f2.c_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            Object component = generatedComponent();
            PrefsFragmentInjector injector = (PrefsFragmentInjector) component;
            PrefsFragment fragment = (PrefsFragment) this;
            fragment.sharedPreferences = (SharedPreferences) ((FragmentComponent) injector).singletonComponent.sharedPreferencesProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        l wrapper = contextWrapper;
        // Attaching to a different activity fails this check, because the wrapper keeps the first
        // context.
        F_2.d(wrapper == null || j_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        // The inflater is cloned with a fragment-aware context so views inflated here see the
        // wrapped context.
        return inflater.cloneInContext(new l(inflater, this));
    }
}
