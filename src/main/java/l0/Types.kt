// Minimal types for library fragments kept in app/cache/ImageCacheConfig.kt and app/registry/FactoryCache.java; the app never reaches them.
package l0

class E_2

class m(val dataClass: Class<*>, val resourceClass: Class<*>, val transcodeClass: Class<*>, val decoders: List<*>, val transcoder: x0.a_2, val listPool: Any?)
