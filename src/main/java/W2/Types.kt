// Minimal types for library fragments kept in app/filter/* and visibility/*; no job reaches them.
package W2

object q_2 {
    val a = HashSet<String>()
    val b = HashSet<String>()
    val c = HashSet<String>()
}

enum class k_2 { HIDDEN, VISIBLE, DROP, NOT_CONSIDERED }
