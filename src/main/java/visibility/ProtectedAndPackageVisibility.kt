package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities.Internal
import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities.Private
import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities.PrivateToThis
import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities.Protected
import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

class ProtectedAndPackageVisibility(name: String, isPublicAPI: Boolean) :
    Visibility(name, isPublicAPI) {
    override fun compareTo(visibility: Visibility): Int? {
        if (this == visibility) return 0
        // Comparing against Internal.INSTANCE yields null rather than a number.
        if (visibility === Internal.INSTANCE) return null
        // Reading the field makes sure the registry class is initialised
        Visibilities.INSTANCE
        // Returns 1 only for Private.INSTANCE or PrivateToThis.INSTANCE, and -1 for every other visibility.
        return if (visibility !== Private.INSTANCE && visibility !== PrivateToThis.INSTANCE) -1 else 1
    }

    override fun getInternalDisplayName(): String {
        return "protected/*protected and package*/"
    }

    override fun normalize(): Visibility {
        return Protected.INSTANCE
    }

    companion object {
        @JvmField
        val PROTECTED_AND_PACKAGE = ProtectedAndPackageVisibility("protected_and_package", true)
    }
}
