package app.filter

import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor

/**
 * Stateless predicate that returns declaresDefaultValue() of the given node unchanged.
 */
object DeclaresDefaultValueRef : (ValueParameterDescriptor) -> Boolean {
    override fun invoke(p0: ValueParameterDescriptor): Boolean {
        return p0.declaresDefaultValue()
    }
}
