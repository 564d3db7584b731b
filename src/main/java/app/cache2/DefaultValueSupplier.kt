/*
 * Exposes a no-argument function object that always returns the shared DefaultValue.INSTANCE.
 */
package app.cache2

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import collections.DefaultValue

object DefaultValueSupplier : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return DefaultValue.INSTANCE
    }
}
