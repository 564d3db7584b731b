// Minimal types for library fragments kept in media/image/ImageUtilsKt2.kt; no job reaches them.
package metadata

enum class ProtoModality { FINAL, OPEN, ABSTRACT, SEALED }

enum class ProtoVisibility { INTERNAL, PRIVATE, PROTECTED, PUBLIC, PRIVATE_TO_THIS, LOCAL }
