// Minimal types for library fragments kept in media/image/ImageUtils.kt; the app never reaches them.
package serialization

import kotlin.reflect.KType

interface ValueSerializer

interface SerializerCache {
    fun lookup(type: Any?): ValueSerializer?

    fun lookupParameterized(type: Any?, arguments: List<KType>): Any?

    companion object {
        lateinit var plain: SerializerCache
        lateinit var nullable: SerializerCache
        lateinit var parameterized: SerializerCache
        lateinit var parameterizedNullable: SerializerCache
    }
}
