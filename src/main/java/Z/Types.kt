// Minimal types for a library fragment kept in app/cache/ImageCacheConfig.kt; no job reaches it.
package Z

import android.graphics.Bitmap

interface k_2 {
    fun b(key: c_2?): d_2?

    fun c(key: c_2?, value: Bitmap?, memoryCacheKeys: Map<*, *>?, diskCacheSize: Int)
}

class c_2

class d_2
