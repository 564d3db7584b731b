package app.di;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Abstract base that gathers the interfaces ActivityRetainedComponent implements.
 */
public abstract class ActivityRetainedComponentBase implements dagger.hilt.android.components.ActivityRetainedComponent, GeneratedComponent {}
