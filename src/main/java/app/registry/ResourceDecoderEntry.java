package app.registry;

import com.bumptech.glide.load.ResourceDecoder;

/**
 * Pairs a data class and resource class with their decoder.
 */
public final class ResourceDecoderEntry {
    public final Class dataClass;
    public final Class resourceClass;
    public final ResourceDecoder decoder;

    public ResourceDecoderEntry(Class dataClass, Class resourceClass, ResourceDecoder decoder) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.decoder = decoder;
    }

}
