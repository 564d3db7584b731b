/*
 * Component that lives across activity recreation. It holds one lazily created retained lifecycle
 * and builds activity components tied to itself and to the singleton component.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
    public final ActivityRetainedComponent selfRef = this;

    public final SingletonComponent singletonComponent;

    public final Provider<Object> factoryProvider;

    public ActivityRetainedComponent(SingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        // DoubleCheck memoizes the RetainedLifecycleImpl, so repeated getActivityRetainedLifecycle
        // calls return the same object.
        this.factoryProvider = DoubleCheck.provider(new FactoryProvider());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // Each call returns a fresh builder, and every activity component built from it shares
        // this retained component.
        return new ActivityCBuilder(singletonComponent, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) factoryProvider.get();
    }
}
