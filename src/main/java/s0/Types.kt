// Minimal types for a library fragment kept in app/cache/ImageCacheConfig.kt; the app never reaches it.
package s0

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

interface o_2 {
    fun onDecodeComplete(bitmap: Bitmap?, pool: BitmapPool?)
}
