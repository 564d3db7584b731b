package app.cache2

// Names longer than one character become object descriptors ("L...;"), single characters stay as they are.
object ClassDescriptorMapper : Function1<String, String> {
    override fun invoke(className: String): String {
        // Example: "java/lang/String" becomes "Ljava/lang/String;", while "I" stays "I".
        return if (className.length <= 1) className else "L$className;"
    }
}
