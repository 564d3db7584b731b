// Minimal types for library fragments kept in media/image/ImageUtilsKt2.kt; no job reaches them.
package reflectimpl

import reflection.ParameterKind
import reflection.ReflectedParameter

abstract class ReflectedParameterImpl : ReflectedParameter {
    abstract val kind: ParameterKind
    abstract val name: String?

    abstract fun valueType(): Any?
}
