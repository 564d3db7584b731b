package app.filter

import java.io.Serializable
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.utils.DFS

// kind 0 keeps the first node accepted by the predicate, kind 1 resolves a status
// from the signature sets, any other kind records whether any node matched.
class ConsiderationFilter(
    val typeConstructor: Any?,
    val result: Serializable,
    val kind: Int
) : DFS.AbstractNodeHandler<Any?, Any?>() {

    /**
     * This constructor always selects kind 0, pairing a predicate with a holder for the first
     * match.
     */
    constructor(typeConstructor: (CallableMemberDescriptor) -> Boolean, result: ObjectRef<Any?>) : this(typeConstructor, result, 0)

    override fun afterChildren(o: Any?) {
        when (kind) {
            0 -> {
                val current = o as CallableMemberDescriptor
                val found = result as ObjectRef<Any?>
                // Only the first accepted node is stored. Once element is set, later matches are
                // ignored.
                if (found.element == null && (typeConstructor as (Any?) -> Boolean)(current)) {
                    found.element = current
                }
            }
            else -> return
        }
    }

    override fun beforeChildren(o: Any?): Boolean {
        // Returns true only while no result has been recorded for the current kind.
        return when (kind) {
            0 -> {
                o as CallableMemberDescriptor
                (result as ObjectRef<Any?>).element == null
            }
            1 -> {
                val javaClassDescriptor = o as ClassDescriptor
                val signature = com.bumptech.glide.c_2.z(javaClassDescriptor, typeConstructor as String)
                val status = result as ObjectRef<Any?>
                // The sets are checked in order: HIDDEN, then VISIBLE, then DROP. A signature in
                // several sets gets the first status that matches.
                if (W2.q_2.b.contains(signature)) {
                    status.element = W2.k_2.HIDDEN
                } else if (W2.q_2.c.contains(signature)) {
                    status.element = W2.k_2.VISIBLE
                } else if (W2.q_2.a.contains(signature)) {
                    status.element = W2.k_2.DROP
                }
                status.element == null
            }
            else -> {
                // Once found[0] becomes true it stays true, so beforeChildren returns false for every later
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

    override fun result(): Any? {
        return when (kind) {
            // Kind 1 falls back to NOT_CONSIDERED when no set held the signature.
            0 -> (result as ObjectRef<Any?>).element as CallableMemberDescriptor?
            1 -> (result as ObjectRef<Any?>).element as W2.k_2? ?: W2.k_2.NOT_CONSIDERED
            else -> (result as BooleanArray)[0]
        }
    }

}
