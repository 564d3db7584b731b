// Minimal types for a library fragment kept in app/cache/ImageCacheConfig.kt; no job reaches it.
package V2

enum class e(val b: w3.c_2, val d: String)

class d_2(val kind: e, val version: Int)
