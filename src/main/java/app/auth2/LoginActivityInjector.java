package app.auth2;

/**
 * Injector of LoginActivity; the component that injects it implements this, and the Hilt base casts to it.
 */
public interface LoginActivityInjector {}
