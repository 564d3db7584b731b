// Minimal types for a library fragment kept in app/cache/ImageCacheConfig.kt; the app never reaches it.
package a0

interface g {
    fun isOnline(): Boolean

    fun shutdown()
}
