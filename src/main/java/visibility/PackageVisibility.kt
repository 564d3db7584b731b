/*
 * Defines a package-level visibility for the Kotlin reflection descriptor model, shared as the
 * PACKAGE instance. In comparisons it ranks above Private and PrivateToThis and below everything
 * else, and normalize maps it to Protected.
 */
package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities.Private
import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities.PrivateToThis
import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities.Protected
import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

class PackageVisibility(name: String, isPublicAPI: Boolean) : Visibility(name, isPublicAPI) {
    public override fun compareTo(visibility: Visibility): Int? {
        // This is an identity check, so only this exact instance yields 0; another
        // PackageVisibility object falls through and gets -1.
        if (this === visibility) return 0
        // Reading the field makes sure the registry class is initialised
        Visibilities.INSTANCE
        // Returns 1 only for Private.INSTANCE or PrivateToThis.INSTANCE, and -1 for every other visibility.
        return if (visibility !== Private.INSTANCE && visibility !== PrivateToThis.INSTANCE) -1 else 1
    }

    override fun getInternalDisplayName(): String {
        return "public/*package*/"
    }

    override fun normalize(): Visibility {
        return Protected.INSTANCE
    }

    companion object {
        /**
         * PACKAGE is created with isPublicAPI set to false, so this visibility is not counted as
         * public API.
         */
        @JvmField
        val PACKAGE: PackageVisibility = PackageVisibility("package", false)
    }
}
