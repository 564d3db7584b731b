// Minimal types for library fragments kept in media/image/ImageUtils.kt; the app never reaches them.
package serialsupport

import kotlin.reflect.KType

object TypeClasses {
    fun classOf(type: KType): Any = type
}
