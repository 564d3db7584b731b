// Minimal types for a library fragment kept in app/cache/ImageCacheConfig.kt; the app never reaches it.
package app.cache

import android.content.Context

class k_2 {
    class Builder {
        fun a(): k_2 = k_2()
    }

    companion object {
        fun a(context: Context, shapeAppearanceResId: Int, shapeAppearanceOverlayResId: Int, defaultCornerSize: a_2): Builder = Builder()
    }
}

class a_2(val size: Int)
