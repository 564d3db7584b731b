/*
 * Produces a SharedPreferences.Editor by resolving a SharedPreferences from its provider and
 * passing it to the AppModule singleton, rejecting a null result. The create method wraps a
 * provider, while the static method serves callers that already hold the preferences.
 */
package br.cdn.tv.br.stbnative.data.di;

import dagger.internal.Preconditions;

import android.content.SharedPreferences;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast"
})
public final class AppModule_ProvideSharedPreferencesEditorFactory implements Provider<SharedPreferences.Editor> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public AppModule_ProvideSharedPreferencesEditorFactory(
            Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public SharedPreferences.Editor get() {
        // Preferences are fetched anew on each call and no editor is kept here, so any sharing of
        // one editor is decided by the module or by the caller.
        return provideSharedPreferencesEditor(sharedPreferencesProvider.get());
    }

    public static AppModule_ProvideSharedPreferencesEditorFactory create(
            Provider<SharedPreferences> sharedPreferencesProvider) {
        return new AppModule_ProvideSharedPreferencesEditorFactory(sharedPreferencesProvider);
    }

    public static SharedPreferences.Editor provideSharedPreferencesEditor(SharedPreferences sharedPreferences) {
        SharedPreferences.Editor editor = AppModule.INSTANCE.provideSharedPreferencesEditor(sharedPreferences);
        // A null editor from the module ends here with a NullPointerException.
        Preconditions.checkNotNullFromProvides(editor);
        return editor;
    }
}
