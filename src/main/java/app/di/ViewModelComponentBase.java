/*
 * Abstract base listing the interfaces a ViewModel component must satisfy: Hilt's
 * ViewModelComponent type, the entry point for the ViewModel factories map, and
 * GeneratedComponent.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelComponentBase implements dagger.hilt.android.components.ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {}
