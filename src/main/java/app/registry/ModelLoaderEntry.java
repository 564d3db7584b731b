package app.registry;

import j0.l;

/**
 * findModelLoader matches against modelClass, and subclasses of it also match.
 */
public final class ModelLoaderEntry {
    public final Class modelClass;
    public final l loader;
    public ModelLoaderEntry(Class modelClass, l loader) {
        this.modelClass = modelClass;
        this.loader = loader;
    }
}
