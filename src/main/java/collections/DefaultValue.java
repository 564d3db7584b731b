// Minimal type for a library fragment kept in app/cache2/DefaultValueSupplier.kt; the app never reaches it.
package collections;

public final class DefaultValue {
    public static final DefaultValue INSTANCE = new DefaultValue();
}
