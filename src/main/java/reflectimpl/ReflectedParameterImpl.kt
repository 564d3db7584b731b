// Minimal types for library fragments kept in media/image/ImageUtils.kt; the app never reaches them.
package reflectimpl

import kotlin.reflect.KParameter

abstract class ReflectedParameterImpl : KParameter {
    abstract override val kind: KParameter.Kind
    abstract override val name: String?

    abstract fun valueType(): Any?
}
