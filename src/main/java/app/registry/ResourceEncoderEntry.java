package app.registry;

import com.bumptech.glide.load.ResourceEncoder;

/**
 * findEncoder matches against resourceClass, and subclasses of it also match.
 */
public final class ResourceEncoderEntry {
    public final Class resourceClass;
    public final ResourceEncoder encoder;
    public ResourceEncoderEntry(Class resourceClass, ResourceEncoder encoder) {
        this.resourceClass = resourceClass;
        this.encoder = encoder;
    }
}
