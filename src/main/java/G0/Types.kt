// Minimal types for a library fragment kept in app/cache/ImageCacheConfig.kt; the app never reaches it.
package G0

interface c_2 {
    fun reset(ref: Any?)
}
