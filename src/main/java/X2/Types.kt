// Minimal types for library fragments kept in app/filter/* and visibility/*; no job reaches them.
package X2

interface j_2 {
    fun i_3(): Any?
}

abstract class g0_2(val name: String?, val isPublicAPI: Boolean) {
    abstract fun a(visibility: g0_2): Int?

    abstract fun b(): String

    abstract fun c(): g0_2
}

object f0_2 {
    val a: Any? = null
}

object a0_2 {
    lateinit var c: g0_2
}

object b0_2 {
    lateinit var c: g0_2
}

object c0_2 {
    lateinit var c: g0_2
}

object X_2 {
    lateinit var c: g0_2
}
