/*
 * Builds an ActivityComponent from the SingletonComponent and ActivityRetainedComponent given at
 * construction. activity() must be called before build(); otherwise build's requirement check
 * fails.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the ActivityComponent of one Hilt activity inside its retained component.
 */
public final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonComponent singletonComponent;

    private final ActivityRetainedComponent activityRetainedComponent;

    private Activity activity;

    public ActivityCBuilder(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
        // checkNotNull throws a NullPointerException on a null activity, so a null is refused here
        // rather than in build; returning this lets the two calls be chained.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ActivityComponent build() {
        // Throws an IllegalStateException when activity() was never called.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponent(singletonComponent, activityRetainedComponent);
    }
}
