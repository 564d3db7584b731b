// Minimal types for a library fragment kept in app/cache/ImageCacheConfig.kt; the app never reaches it.
package T0

class F_2(val code: Int) : Throwable()
