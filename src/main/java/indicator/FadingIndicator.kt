// Minimal type for a library fragment kept in ui/animation/AnimatorUpdateHandler.kt; the app never reaches it.
package indicator

import android.graphics.drawable.Drawable

class FadingIndicator(val fadeTarget: Drawable) {
    var fadeFraction = 0f
}
