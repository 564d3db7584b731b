// Minimal types for a library fragment kept in app/cache/ImageCacheConfig.kt; the app never reaches it.
package B0

object d_2 {
    fun e(type: Any): Boolean = type != Unit
}
