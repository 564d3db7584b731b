// Minimal types for a library fragment kept in app/cache/ImageCacheConfig.kt; the app never reaches it.
package l3

class a_2(val d: Boolean, val c: Any) {
    fun b(flexibility: Int): a_2 = a_2(d, flexibility)
}
