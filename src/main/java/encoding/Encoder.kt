// Minimal type for a library fragment kept in app/cache2/RepositoryAdapter.kt; the app never reaches it.
package encoding

import com.bumptech.glide.load.Options
import java.io.File

interface Encoder {
    fun encode(data: Any, file: File, options: Options): Boolean

    fun getEncodeStrategy(options: Options): Int
}
