// Minimal types for a library fragment kept in app/cache/ImageCacheConfig.kt; no job reaches it.
package m0

import android.graphics.Bitmap

interface a_2 {
    fun f(width: Int, height: Int, config: Bitmap.Config): Bitmap

    fun l(width: Int, height: Int, bitmapConfig: Bitmap.Config): Bitmap

    fun g(bitmap: Bitmap)

    fun m()

    fun a(level: Int)
}
