// Minimal types for library fragments kept in app/filter/* and visibility/*; no job reaches them.
package W3

abstract class k_2 {
    abstract fun c(o: Any?)

    abstract fun d(o: Any?): Boolean

    abstract fun j(): Any?
}
