/*
 * Function object that returns i_3() of the given j_2.
 */
package app.filter

import X2.j_2

object ReferenceMapper : (j_2) -> Any? {
    override fun invoke(it: j_2): Any? {
        return it.i_3()
    }
}
