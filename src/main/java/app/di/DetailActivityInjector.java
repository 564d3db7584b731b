package app.di;

/**
 * Injector of DetailActivity; the component that injects it implements this, and the Hilt base casts to it.
 */
public interface DetailActivityInjector {}
