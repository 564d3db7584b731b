package app.ui.providers;

/**
 * Injector of SearchProvidersActivity; the component that injects it implements this, and the Hilt base casts to it.
 */
public interface SearchProvidersActivityInjector {}
