// Minimal type for a library fragment kept in app/cache2/RepositoryAdapter.kt; the app never reaches it.
package decoding

import android.graphics.drawable.AnimatedImageDrawable

class AnimatedDrawableResource(val drawable: AnimatedImageDrawable, val kind: Int)
