// Minimal types for library fragments kept in media/image/ImageUtilsKt2.kt; no job reaches them.
package visibility

class VisibilityKind(val name: String)

object VisibilityKinds {
    val PUBLIC = VisibilityKind("public")
    val PRIVATE = VisibilityKind("private")
    val PRIVATE_TO_THIS = VisibilityKind("private_to_this")
    val PROTECTED = VisibilityKind("protected")
    val INTERNAL = VisibilityKind("internal")
    val LOCAL = VisibilityKind("local")
}
