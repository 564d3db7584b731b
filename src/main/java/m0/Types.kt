// Minimal types for a library fragment kept in app/cache/ImageCacheConfig.kt; the app never reaches it.
package m0

import android.graphics.Bitmap

interface a_2 {
    fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap

    fun getDirty(width: Int, height: Int, bitmapConfig: Bitmap.Config): Bitmap

    fun put(bitmap: Bitmap)

    fun clearMemory()

    fun trimMemory(level: Int)
}
