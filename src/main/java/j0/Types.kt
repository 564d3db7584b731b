// Minimal type for a library fragment kept in app/cache/ImageCacheConfig.kt; the app never reaches it.
package j0

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.cache.DiskCache
import java.io.File

interface g {
    fun get(key: Key?): File?

    fun put(key: Key?, writer: DiskCache.Writer?)
}
