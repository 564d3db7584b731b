package app.filter

import java.io.Serializable
import kotlin.jvm.internal.F_2

// kind 0 keeps the first node accepted by the predicate, kind 1 resolves a status
// from the signature sets, any other kind records whether any node matched.
class ConsiderationFilter(
    val typeConstructor: Any?,
    val result: Serializable,
    val kind: Int
) : W3.k_2() {

    /**
     * This constructor always selects kind 0, pairing a predicate with a holder for the first
     * match.
     */
    constructor(typeConstructor: (X2.c_2) -> Boolean, result: F_2<Any?>) : this(typeConstructor, result, 0)

    override fun c(o: Any?) {
        when (kind) {
            0 -> {
                val current = o as X2.c_2
                val found = result as F_2<Any?>
                // Only the first accepted node is stored. Once b is set, later matches are
                // ignored.
                if (found.b == null && (typeConstructor as (Any?) -> Boolean)(current)) {
                    found.b = current
                }
            }
            else -> return
        }
    }

    override fun d(o: Any?): Boolean {
        // Returns true only while no result has been recorded for the current kind.
        return when (kind) {
            0 -> {
                o as X2.c_2
                (result as F_2<Any?>).b == null
            }
            1 -> {
                val javaClassDescriptor = o as X2.e
                val signature = com.bumptech.glide.c_2.z(javaClassDescriptor, typeConstructor as String)
                val status = result as F_2<Any?>
                // The sets are checked in order: HIDDEN, then VISIBLE, then DROP. A signature in
                // several sets gets the first status that matches.
                if (W2.q_2.b.contains(signature)) {
                    status.b = W2.k_2.HIDDEN
                } else if (W2.q_2.c.contains(signature)) {
                    status.b = W2.k_2.VISIBLE
                } else if (W2.q_2.a.contains(signature)) {
                    status.b = W2.k_2.DROP
                }
                status.b == null
            }
            else -> {
                // Once found[0] becomes true it stays true, so d returns false for every later
                // node.
                val matched = (typeConstructor as (Any?) -> Boolean)(o)
                val found = result as BooleanArray
                if (matched) {
                    found[0] = true
                }
                !found[0]
            }
        }
    }

    override fun j(): Any? {
        return when (kind) {
            // Kind 1 falls back to NOT_CONSIDERED when no set held the signature.
            0 -> (result as F_2<Any?>).b as X2.c_2?
            1 -> (result as F_2<Any?>).b as W2.k_2? ?: W2.k_2.NOT_CONSIDERED
            else -> (result as BooleanArray)[0]
        }
    }

}
