// Minimal types for a library fragment kept in app/cache/ImageCacheConfig.kt; no job reaches it.
package w3

class c_2
