package app.fragment;

/**
 * Injector of PrefsFragment; the component that injects it implements this, and the Hilt base casts to it.
 */
public interface PrefsFragmentInjector {}
