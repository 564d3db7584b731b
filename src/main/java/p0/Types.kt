// Minimal types for a library fragment kept in app/cache/ImageCacheConfig.kt; the app never reaches it.
package p0

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory

interface r_2 {
    fun build(multiFactory: MultiModelLoaderFactory): q_2

    fun teardown()
}

interface q_2

class A_2(val loader: ModelLoader<*, *>, val kind: Int) : q_2
