// Minimal type for a library fragment kept in app/cache2/RepositoryAdapter.kt; no job reaches it.
package listeners

import android.graphics.ImageDecoder
import encoding.ResourceOptions

class HeaderListener(val width: Int, val height: Int, val options: ResourceOptions) : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {}
}
