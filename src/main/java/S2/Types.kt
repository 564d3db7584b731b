// Minimal types for a library fragment kept in app/cache/ImageCacheConfig.kt; no job reaches it.
package S2

class u_2
