package app.collect;

import java.util.List;

/**
 * A List that is also a kotlin.jvm.internal.markers.KMappedMarker.
 */
public interface ItemList extends List, kotlin.jvm.internal.markers.KMappedMarker {
}
