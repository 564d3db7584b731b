// Minimal types for a library fragment kept in app/filter/ReferenceMapper.kt; the app never reaches it.
package X2

interface j_2 {
    fun i_3(): Any?
}
