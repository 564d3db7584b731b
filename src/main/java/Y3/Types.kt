// Minimal types for a library fragment kept in app/cache/ImageCacheConfig.kt; the app never reaches it.
package Y3

object l {
    fun g0(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}
