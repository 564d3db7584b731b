// Minimal types for a library fragment kept in app/filter/ConsiderationFilter.kt; the app never reaches it.
package W2

object q_2 {
    val a = HashSet<String>()
    val b = HashSet<String>()
    val c = HashSet<String>()
}

enum class k_2 { HIDDEN, VISIBLE, DROP, NOT_CONSIDERED }
