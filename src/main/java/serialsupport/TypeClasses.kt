// Minimal types for library fragments kept in media/image/ImageUtilsKt2.kt; no job reaches them.
package serialsupport

import kotlin.reflect.KType

object TypeClasses {
    fun classOf(type: KType): Any = type
}
