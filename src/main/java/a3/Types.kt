// Minimal types for library fragments kept in app/filter/* and visibility/*; no job reaches them.
package a3

interface U_2 {
    fun z0(): Boolean
}
