// Minimal types for library fragments kept in media/image/ImageUtilsKt2.kt; no job reaches them.
package reflection

enum class ParameterKind { INSTANCE, EXTENSION_RECEIVER, VALUE }

interface ReflectedParameter

interface ReflectedAnnotated {
    val annotations: List<Annotation>
}

interface ReflectedFunction {
    val parameters: List<ReflectedParameter>
}

interface ReflectedType {
    val arguments: List<Projection>

    fun markedNullable(): Boolean

    class Projection(val type: ReflectedType?)
}
