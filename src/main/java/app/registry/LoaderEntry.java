package app.registry;

/**
 * Pairs a data class with the encoder registered for it.
 */
public final class LoaderEntry {
    public final Class dataClass;
    public final j0.b encoder;
    public LoaderEntry(Class dataClass, j0.b encoder) {
        this.dataClass = dataClass;
        this.encoder = encoder;
    }
}
