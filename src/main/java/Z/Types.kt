// Minimal type for a library fragment kept in app/cache/ImageCacheConfig.kt; the app never reaches it.
package Z

import android.graphics.Bitmap
import coil.memory.MemoryCache

interface k_2 {
    fun get(key: MemoryCache.Key?): MemoryCache.Value?

    fun set(key: MemoryCache.Key?, bitmap: Bitmap?, extras: Map<*, *>?, size: Int)
}
