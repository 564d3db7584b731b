/*
 * Holds a dotted numeric version. Major, minor and patch come from the first three numbers, and
 * any further numbers are kept as extra components. Equality compares all of these, while
 * isAtLeast compares only the first three.
 */
package app.version2

abstract class BinaryVersion(vararg numbers: Int) {
    val numbers: IntArray = numbers
    /**
     * Absent components default to -1.
     */
    val major: Int = this.numbers.getOrElse(0) { -1 }
    val minor: Int = this.numbers.getOrElse(1) { -1 }
    val patch: Int = this.numbers.getOrElse(2) { -1 }

    val extraComponents: List<Int> = this.numbers.size.let { size ->
        if (size > 3) {
            // More than 1024 numbers throws IllegalArgumentException.
            require(size <= 1024) { "BinaryVersion with length more than 1024 are not supported. Provided length $size." }

            this.numbers.asList().subList(3, size).toList()
        } else {
            emptyList()
        }
    }

    fun isAtLeast(expectedMajor: Int, expectedMinor: Int, expectedPatch: Int)
            : Boolean {
        // Compares major, then minor, then patch; e.g. 1.2.3 is at least 1.2.0, while 1.1.9 is
        // not.
        if (major > expectedMajor) return true
        if (major < expectedMajor) return false
        if (minor > expectedMinor) return true
        if (minor < expectedMinor) return false
        return patch >= expectedPatch
    }

    final override fun equals(other: Any?): Boolean {
        // Exact class match, so different subclasses with equal numbers are never equal.
        if (other == null || javaClass != other.javaClass) return false

        val version = other as BinaryVersion
        return major == version.major && minor == version.minor && patch == version.patch &&
                extraComponents == version.extraComponents
    }

    final override fun hashCode(): Int {
        var result = major
        // `+=` makes each step result × 32 plus the next component.
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extraComponents.hashCode()
        return result
    }

    /**
     * Stops at the first -1, so [1, -1, 3] prints "1"; no numbers prints "unknown".
     */
    final override fun toString() = numbers
        .takeWhile { it != -1 }
        .joinToString(".")
        .ifEmpty { "unknown" }

}
