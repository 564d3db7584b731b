// Minimal types for a library fragment kept in app/cache/ImageCacheConfig.kt; the app never reaches it.
package S

object g {
    fun b(variance: Any): Int = (variance as? Int) ?: 0
}
