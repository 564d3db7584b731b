package app.di;

/**
 * Injector of VodActivity; the component that injects it implements this, and the Hilt base casts to it.
 */
public interface VodActivityInjector {}
