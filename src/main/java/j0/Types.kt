// Minimal type for a library fragment kept in app/cache/ImageCacheConfig.kt; no job reaches it.
package j0

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.cache.DiskCache
import java.io.File

interface g {
    fun d(key: Key?): File?

    fun j(destination: Key?, sourcePathParts: DiskCache.Writer?)
}
