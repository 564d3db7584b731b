// Minimal types for library fragments kept in app/cache/ImageCacheConfig.kt and app/theme/ThemeColors.java; no job reaches them.
package L1

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.TypedValue

object c_2 {
    fun a(context: Context, attributes: TypedArray, index: Int): ColorStateList? = attributes.getColorStateList(index)
}

object b {
    @JvmStatic
    fun a(context: Context, attr: Int): TypedValue? = TypedValue().takeIf { context.theme.resolveAttribute(attr, it, true) }

    @JvmStatic
    fun c(context: Context, attr: Int, errorMessageComponent: String?): TypedValue =
        a(context, attr) ?: throw IllegalArgumentException(" requires a value for the attribute ")
}
