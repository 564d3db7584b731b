package app.registry;

import j0.k_2;

/**
 * Pairs a data class and resource class with their encoder.
 */
public final class TranscoderEntry {
    public final Class dataClass;
    public final Class resourceClass;
    public final k_2 encoder;

    public TranscoderEntry(Class dataClass, Class resourceClass, k_2 encoder) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.encoder = encoder;
    }

}
