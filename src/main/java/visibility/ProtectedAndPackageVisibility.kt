package visibility

import X2.X_2
import X2.a0_2
import X2.b0_2
import X2.c0_2
import X2.f0_2
import X2.g0_2

class ProtectedAndPackageVisibility(name: String?, isPublicAPI: Boolean) :
    g0_2(name, isPublicAPI) {
    override fun a(visibility: g0_2): Int? {
        if (this == visibility) return 0
        // Comparing against X_2.c yields null rather than a number.
        if (visibility === X_2.c) return null
        // Reading the field makes sure the registry class is initialised
        f0_2.a
        // Returns 1 only for a0_2.c or b0_2.c, and -1 for every other visibility.
        return if (visibility !== a0_2.c && visibility !== b0_2.c) -1 else 1
    }

    override fun b(): String {
        return "protected/*protected and package*/"
    }

    override fun c(): g0_2 {
        return c0_2.c
    }

    companion object {
        @JvmField
        val PROTECTED_AND_PACKAGE = ProtectedAndPackageVisibility("protected_and_package", true)
    }
}
