// Minimal types for a library fragment kept in app/cache/ImageCacheConfig.kt; the app never reaches it.
package M3

class p_2

object m {
    val d: Any? = null
}
