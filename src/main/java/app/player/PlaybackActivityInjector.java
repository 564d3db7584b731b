package app.player;

/**
 * Injector of PlaybackActivity; the component that injects it implements this, and the Hilt base casts to it.
 */
public interface PlaybackActivityInjector {}
