// Minimal types for a library fragment kept in app/cache/ImageCacheConfig.kt; the app never reaches it.
package G0

interface f_2 {
    fun create(): Any
}

interface c_2 {
    fun reset(ref: Any?)
}
