// Minimal types for library fragments kept in app/model/ComponentHost.java and app/cache/ImageCacheConfig.kt; the app never reaches them.
package N3

interface T_2

class U_2(val variance: Int, val type: Any) : T_2

object c0_2 {
    fun l(parameter: Any, attributes: Any): T_2 = U_2(0, parameter)
}
