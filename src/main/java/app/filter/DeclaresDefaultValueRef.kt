package app.filter

import a3.U_2

/**
 * Stateless predicate that returns z0() of the given node unchanged.
 */
object DeclaresDefaultValueRef : (U_2) -> Boolean {
    override fun invoke(p0: U_2): Boolean {
        return p0.z0()
    }
}
