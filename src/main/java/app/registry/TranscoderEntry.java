package app.registry;

import com.bumptech.glide.load.ResourceDecoder;

/**
 * Pairs a data class and resource class with their encoder.
 */
public final class TranscoderEntry {
    public final Class dataClass;
    public final Class resourceClass;
    public final ResourceDecoder encoder;

    public TranscoderEntry(Class dataClass, Class resourceClass, ResourceDecoder encoder) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.encoder = encoder;
    }

}
