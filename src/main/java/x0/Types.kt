// Minimal types for a library fragment kept in app/registry/*; no job reaches it.
package x0

interface a_2

class b(@JvmField val a: Class<*>, @JvmField val b: Class<*>, @JvmField val c: a_2)

class c_2(val kind: Int) : a_2 {
    companion object {
        @JvmField
        val d = c_2(0)
    }
}
