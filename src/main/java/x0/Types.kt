// Minimal types for a library fragment kept in app/registry/*; the app never reaches it.
package x0

interface a_2

class b(@JvmField val fromClass: Class<*>, @JvmField val toClass: Class<*>, @JvmField val transcoder: a_2)

class c_2(val kind: Int) : a_2 {
    companion object {
        @JvmField
        val UNIT_TRANSCODER = c_2(0)
    }
}
