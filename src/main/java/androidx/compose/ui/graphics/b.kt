// Minimal types for library fragments kept in media/image/ImageUtilsKt2.kt; no job reaches them.
package androidx.compose.ui.graphics

import android.graphics.Bitmap

object b {
    fun d(): Bitmap.Config = Bitmap.Config.RGBA_F16
}
