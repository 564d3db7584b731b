// Minimal types for a library fragment kept in app/cache/ImageCacheConfig.kt; the app never reaches it.
package D3

object f_2 {
    fun e(parameter: Any): Types = Types

    object Types {
        fun n(): Any = Unit
    }
}
