// Minimal type for a library fragment kept in app/filter/ConsiderationFilter.kt; no job reaches it.
package kotlin.jvm.internal;

import java.io.Serializable;

public final class F_2<T> implements Serializable {
    public T b;
}
