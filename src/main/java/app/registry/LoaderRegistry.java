/*
 * Keeps an insertion-ordered list filled through add and addAll. The synchronized lookups scan it
 * front to back, so an earlier registration wins over a later one that also matches.
 */
package app.registry;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * Holds entries of mixed kinds, and each lookup casts them to its own type. findEncoder
 * expects ResourceEncoderEntry and the transcoder lookups expect x0.b, so a mismatched entry throws
 * ClassCastException.
 */
public final class LoaderRegistry {
    public final ArrayList entries;

    public LoaderRegistry(int initialCapacity) {
        entries = new ArrayList(initialCapacity);
    }

    public void add(Object element) {
        entries.add(element);
    }

    /**
     * Spreads an array, Collection, Iterable or Iterator into the list. null is ignored, and any
     * other value throws UnsupportedOperationException.
     */
    public void addAll(Object spread) {
        if (spread == null) return;
        if (spread instanceof Object[]) {
            Object[] arr = (Object[]) spread;
            if (arr.length > 0) {
                // The list grows once for the whole array, and an empty array adds nothing.
                entries.ensureCapacity(entries.size() + arr.length);
                Collections.addAll(entries, arr);
            }
        } else if (spread instanceof Collection) {
            Collection col = (Collection) spread;
            entries.addAll(col);
        } else if (spread instanceof Iterable) {
            for (Object element : (Iterable) spread) {
                entries.add(element);
            }
        } else if (spread instanceof Iterator) {
            Iterator iter = (Iterator) spread;
            while (iter.hasNext()) {
                entries.add(iter.next());
            }
        } else {
            throw new UnsupportedOperationException("Don't know how to spread " + spread.getClass());
        }
    }

    /**
     * Returns the encoder of the first entry, in insertion order, whose resource class is cls or a
     * supertype of it. Returns null when nothing matches.
     */
    public synchronized ResourceEncoder findEncoder(Class cls) {
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            ResourceEncoderEntry entry = (ResourceEncoderEntry) entries.get(i);
            if (entry.resourceClass.isAssignableFrom(cls)) {
                return entry.encoder;
            }
        }
        return null;
    }

    /**
     * Returns the transcoder of the first entry whose source class accepts cls and whose target
     * class is a cls2. For example, an entry from Bitmap to BitmapDrawable matches a request from
     * Bitmap to Drawable. With no match this throws IllegalArgumentException.
     */
    public synchronized x0.a_2 findTranscoder(Class cls, Class cls2) {
        // When cls already is a cls2, the shared x0.c_2.UNIT_TRANSCODER is returned and entries are never
        // consulted.
        if (cls2.isAssignableFrom(cls)) {
            return x0.c_2.UNIT_TRANSCODER;
        }

        for (x0.b entry : (ArrayList<x0.b>) entries) {
            if (entry.fromClass.isAssignableFrom(cls) && cls2.isAssignableFrom(entry.toClass)) {
                return entry.transcoder;
            }
        }

        throw new IllegalArgumentException("No transcoder registered to transcode from " + cls + " to " + cls2);
    }

    /**
     * Lists the distinct target classes that entries reach from cls and that are a cls2, in
     * insertion order. The identity case yields just cls2, and no match yields an empty list
     * rather than throwing.
     */
    public synchronized ArrayList findTranscodeTypes(Class cls, Class cls2) {
        ArrayList types;
        types = new ArrayList();
        if (cls2.isAssignableFrom(cls)) {
            types.add(cls2);
            return types;
        }

        for (x0.b entry : (ArrayList<x0.b>) entries) {
            if (entry.fromClass.isAssignableFrom(cls) && cls2.isAssignableFrom(entry.toClass) && !types.contains(entry.toClass)) {
                types.add(entry.toClass);
            }
        }

        return types;
    }

    public int size() {
        return entries.size();
    }

    public Object[] toArray(Object[] arr) {
        return entries.toArray(arr);
    }

    /**
     * Every variant builds an empty list of default capacity. The boolean only separates this
     * signature from the int-capacity constructor.
     */
    public LoaderRegistry(int variant, boolean overloadMarker) {
        switch (variant) {
            case 1:
                entries = new ArrayList();
                return;
            case 2:
                entries = new ArrayList();
                return;
            case 4:
                entries = new ArrayList();
                return;
            default:
                entries = new ArrayList();
                return;
        }
    }

}
