// Minimal type for a library fragment kept in app/cache2/RepositoryAdapter.kt; no job reaches it.
package encoding

import java.io.File

interface Encoder {
    fun encode(data: Any, file: File, options: ResourceOptions): Boolean

    fun getEncodeStrategy(options: ResourceOptions): Int
}
