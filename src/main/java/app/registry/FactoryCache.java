package app.registry;

import F0.o_2;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import l0.D_2;
import l0.m;

/**
 * Maps the three classes of each key to a factory.
 */
public final class FactoryCache {
    public static final D_2 emptyFactory;
    public final ArrayMap cache = new ArrayMap();
    public final AtomicReference lastResult = new AtomicReference();

    static {
        Class objectClass = Object.class;
        x0.c_2 identity = new x0.c_2(0);
        List emptyList = Collections.emptyList();
        m loadPath = new m(objectClass, objectClass, objectClass, emptyList, identity, null);
        emptyFactory = new D_2(objectClass, objectClass, objectClass,
                Collections.singletonList(loadPath), null);
    }

    public final void put(Class cls, Class cls2, Class cls3, D_2 factory) {
        // Writes lock on cache because ArrayMap itself is not thread-safe.
        synchronized (cache) {
            ArrayMap map = cache;
            o_2 key = new o_2(cls, cls2, cls3);
            // A null factory is stored as emptyFactory, so a lookup for this key returns a
            // non-null placeholder instead of null.
            D_2 factoryToStore = factory == null ? emptyFactory : factory;
            ((SimpleArrayMap) map).put(key, factoryToStore);
        }
    }
}
