/*
 * Per-ViewModel component that exposes a map from ViewModel key to provider, which Hilt's
 * ViewModel factory consults when creating a ViewModel. It builds twelve ViewModelFactory
 * instances up front, each given the singleton component, this component and its slot number. It
 * returns a new map over them each time the map is requested. Adding a ViewModel means a new
 * field, a new constructor line and a new map entry here, plus the key in
 * ActivityComponent.getViewModelKeys.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import dagger.internal.MapBuilder;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelComponent extends ViewModelComponentBase {
    public final SingletonComponent singletonComponent;

    public final ViewModelFactory viewModelProvider0;

    public final ViewModelFactory viewModelProvider1;

    public final ViewModelFactory viewModelProvider2;

    public final ViewModelFactory viewModelProvider3;

    public final ViewModelFactory viewModelProvider4;

    public final ViewModelFactory viewModelProvider5;

    public final ViewModelFactory viewModelProvider6;

    public final ViewModelFactory viewModelProvider7;

    public final ViewModelFactory viewModelProvider8;

    public final ViewModelFactory viewModelProvider9;

    public final ViewModelFactory viewModelProvider10;

    public final ViewModelFactory viewModelProvider11;

    public ViewModelComponent(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        // Slot numbers run from 0 to 11 with no gaps, and each factory's index equals its field
        // suffix. The map entry for a key therefore leads to the factory built with that same
        // number.
        this.viewModelProvider0 = new ViewModelFactory(singletonComponent, this, 0);
        this.viewModelProvider1 = new ViewModelFactory(singletonComponent, this, 1);
        this.viewModelProvider2 = new ViewModelFactory(singletonComponent, this, 2);
        this.viewModelProvider3 = new ViewModelFactory(singletonComponent, this, 3);
        this.viewModelProvider4 = new ViewModelFactory(singletonComponent, this, 4);
        this.viewModelProvider5 = new ViewModelFactory(singletonComponent, this, 5);
        this.viewModelProvider6 = new ViewModelFactory(singletonComponent, this, 6);
        this.viewModelProvider7 = new ViewModelFactory(singletonComponent, this, 7);
        this.viewModelProvider8 = new ViewModelFactory(singletonComponent, this, 8);
        this.viewModelProvider9 = new ViewModelFactory(singletonComponent, this, 9);
        this.viewModelProvider10 = new ViewModelFactory(singletonComponent, this, 10);
        this.viewModelProvider11 = new ViewModelFactory(singletonComponent, this, 11);
    }

    /**
     * The view-model key of each slot (the keys of ActivityComponent.getViewModelKeys, same order).
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // Capacity 12 matches the entries below. For example, the EpgViewModel key maps to
        // viewModelProvider4, the factory built with index 4. A key not among these twelve has no
        // provider in the map.
        return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(12)
                .put("br.cdn.tv.br.stbnative.presentation.profile.restrictAccess.AdultPasswordViewModel", viewModelProvider0)
                .put("br.cdn.tv.br.stbnative.presentation.ChannelViewModel", viewModelProvider1)
                .put("br.cdn.tv.br.stbnative.presentation.drm.DrmViewModel", viewModelProvider2)
                .put("br.cdn.tv.br.stbnative.presentation.compose.confirmEmail.EmailConfirmViewModel", viewModelProvider3)
                .put("br.cdn.tv.br.stbnative.presentation.channel.epg.EpgViewModel", viewModelProvider4)
                .put("br.cdn.tv.br.stbnative.presentation.profile.language.LanguageViewModel", viewModelProvider5)
                .put("br.cdn.tv.br.stbnative.presentation.auth.LoginViewModel", viewModelProvider6)
                .put("br.cdn.tv.br.stbnative.presentation.MainViewModel", viewModelProvider7)
                .put("br.cdn.tv.br.stbnative.presentation.channel.PlayerViewModel", viewModelProvider8)
                .put("br.cdn.tv.br.stbnative.presentation.profile.ProfileViewModel", viewModelProvider9)
                .put("br.cdn.tv.br.stbnative.presentation.auth.searchProviders.ProvidersViewModel", viewModelProvider10)
                .put("br.cdn.tv.br.stbnative.presentation.player.VodViewModel", viewModelProvider11)
                .build();
    }
}
