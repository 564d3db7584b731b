// Minimal type for a library fragment kept in app/cache/ImageCacheConfig.kt; no job reaches it.
package Z

import android.graphics.Bitmap
import coil.memory.MemoryCache

interface k_2 {
    fun b(key: MemoryCache.Key?): MemoryCache.Value?

    fun c(key: MemoryCache.Key?, value: Bitmap?, memoryCacheKeys: Map<*, *>?, diskCacheSize: Int)
}
