// Minimal type for library fragments kept in app/filter/ConsiderationFilter.kt and media/image/ImageUtils.kt; the app never reaches them.
package com.bumptech.glide

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import serialization.ValueSerializer

object c_2 {
    fun q(type: Any?): Class<*>? = type as? Class<*>

    fun u(serializer: ValueSerializer): ValueSerializer = serializer

    fun z(classDescriptor: ClassDescriptor, jvmDescriptor: String): String = jvmDescriptor
}
