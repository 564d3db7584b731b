// Minimal types for a library fragment kept in app/cache/ImageCacheConfig.kt; no job reaches it.
package J3

class t_2
