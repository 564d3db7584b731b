// Minimal types for a library fragment kept in app/cache/ImageCacheConfig.kt; no job reaches it.
package p1

object a_2 {
    val p = IntArray(0)
}
