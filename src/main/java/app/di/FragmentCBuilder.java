/*
 * Builds a FragmentComponent from the SingletonComponent and the ActivityComponent given at
 * construction. fragment() must be called before build(); otherwise build's requirement check
 * fails.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the FragmentComponent of one Hilt fragment inside its activity's component.
 */
public final class FragmentCBuilder implements FragmentComponentBuilder {
    private final SingletonComponent singletonComponent;

    private final ActivityComponent activityComponent;

    private Fragment fragment;

    public FragmentCBuilder(SingletonComponent singletonComponent, ActivityComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
        // checkNotNull throws a NullPointerException on a null fragment; returning this lets
        // fragment() and build() be chained.
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public FragmentComponent build() {
        // Throws an IllegalStateException when fragment() was never called.
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentComponent(singletonComponent, activityComponent);
    }
}
