// Minimal type for a library fragment kept in app/cache2/RepositoryAdapter.kt; no job reaches it.
package pool

import android.graphics.Bitmap

interface BitmapStore {
    fun put(bitmap: Bitmap)
}
