package app.di;

/**
 * Injector of VodPageFragment; the component that injects it implements this, and the Hilt base casts to it.
 */
public interface FragmentComponentEntry {}
