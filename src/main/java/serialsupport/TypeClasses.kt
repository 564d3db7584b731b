// Minimal types for library fragments kept in media/image/ImageUtilsKt2.kt; no job reaches them.
package serialsupport

import reflection.ReflectedType

object TypeClasses {
    fun classOf(type: ReflectedType): Any = type
}
