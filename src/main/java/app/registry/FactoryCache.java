/*
 * Stores Glide load paths keyed by a data, resource and transcode class triple, under a lock on
 * the map. A null path is stored as one shared empty placeholder, so a key put with null still
 * gets an entry.
 */
package app.registry;

import com.bumptech.glide.util.MultiClassKey;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.engine.LoadPath;
import l0.m;

public final class FactoryCache {
    public static final LoadPath emptyFactory;
    public final ArrayMap cache = new ArrayMap();
    public final AtomicReference lastResult = new AtomicReference();

    static {
        Class objectClass = Object.class;
        x0.c_2 identity = new x0.c_2(0);
        List emptyList = Collections.emptyList();
        m loadPath = new m(objectClass, objectClass, objectClass, emptyList, identity, null);
        emptyFactory = new LoadPath(objectClass, objectClass, objectClass,
                Collections.singletonList(loadPath), null);
    }

    public final void put(Class cls, Class cls2, Class cls3, LoadPath factory) {
        // Every put locks the map itself, so all callers share this single lock.
        synchronized (cache) {
            ArrayMap map = cache;
            // MultiClassKey keeps the three classes in order, so swapping two of them gives a
            // different key.
            MultiClassKey key = new MultiClassKey(cls, cls2, cls3);
            LoadPath factoryToStore = factory == null ? emptyFactory : factory;
            ((SimpleArrayMap) map).put(key, factoryToStore);
        }
    }
}
