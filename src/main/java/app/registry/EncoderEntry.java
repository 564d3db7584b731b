/*
 * Immutable pair of a data class and the Glide encoder registered for it.
 */
package app.registry;

public final class EncoderEntry {
    public final Class dataClass;
    public final com.bumptech.glide.load.Encoder encoder;
    public EncoderEntry(Class dataClass, com.bumptech.glide.load.Encoder encoder) {
        this.dataClass = dataClass;
        this.encoder = encoder;
    }
}
