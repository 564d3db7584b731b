package app.registry;

import com.bumptech.glide.load.ResourceEncoder;

/**
 * findModelLoader matches against modelClass, and subclasses of it also match.
 */
public final class ModelLoaderEntry {
    public final Class modelClass;
    public final ResourceEncoder loader;
    public ModelLoaderEntry(Class modelClass, ResourceEncoder loader) {
        this.modelClass = modelClass;
        this.loader = loader;
    }
}
