// Minimal type for a library fragment kept in app/cache2/RepositoryAdapter.kt; the app never reaches it.
package decoding

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

interface DecodeCallbacks {
    fun onBoundsObtained()

    fun onDecodeComplete(bitmap: Bitmap?, pool: BitmapPool)
}
