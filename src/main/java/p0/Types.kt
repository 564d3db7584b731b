// Minimal types for a library fragment kept in app/cache/ImageCacheConfig.kt; no job reaches it.
package p0

interface r_2 {
    fun W(loadDataFactory: y_2): q_2

    fun H()
}

interface y_2 {
    fun c(modelClass: Class<*>, dataClass: Class<*>): q_2
}

interface q_2

class g

class A_2(val loader: q_2, val kind: Int) : q_2
