/*
 * Plain holder for parsed Kotlin class metadata: kind, optional version, the data1/data2 and extra
 * string arrays, package name and flags.
 */
package app.metadata

import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader.Kind
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion

class MetadataHeader(
    val kind: Kind,
    val version: MetadataVersion?,
    val data1: Array<String>?,
    val data2: Array<String>?,
    val extraStrings: Array<String>?,
    val packageName: String?,
    val extraFlags: Int
) {
    /**
     * Only kind and version are shown; a null version prints as "null".
     */
    override fun toString(): String {
        return "$kind version=$version"
    }
}
