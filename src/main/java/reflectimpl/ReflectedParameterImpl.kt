// Minimal types for library fragments kept in media/image/ImageUtilsKt2.kt; no job reaches them.
package reflectimpl

import kotlin.reflect.KParameter

abstract class ReflectedParameterImpl : KParameter {
    abstract override val kind: KParameter.Kind
    abstract override val name: String?

    abstract fun valueType(): Any?
}
