package ui.animation

import android.animation.ValueAnimator
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.drawerlayout.widget.DrawerLayout
import app.delegate.LoginViewHolder
import com.google.android.material.animation.AnimationUtils
import com.google.android.material.progressindicator.CircularProgressIndicator
import indicator.FadingIndicator

/**
 * Applies each animation frame to target according to mode, so target must have the matching type
 * or the cast throws ClassCastException. Mode 0 lerps the drawer scrim alpha from
 * ScrimDefaults.SCRIM_ALPHA to 0 by animated fraction; 1 sets the login holder's view alpha; 2
 * scales the float to a 0–255 fadeTarget alpha (0.5 gives 127) and stores it in fadeFraction; any
 * other mode reads an Int and animates the indicator's progress.
 */
class AnimatorUpdateHandler(val target: Any, val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(va: ValueAnimator) {
        when (mode) {
            0 -> {
                val fraction = va.animatedFraction
                val scrimColor = ColorUtils.setAlphaComponent(-1728053248, AnimationUtils.lerp(ScrimDefaults.SCRIM_ALPHA, 0, fraction))
                (target as DrawerLayout).setScrimColor(scrimColor)
            }
            1 -> {
                val value = va.animatedValue as Float
                ((target as LoginViewHolder).view as View).alpha = value
            }
            2 -> {
                val alpha = va.animatedValue as Float
                (target as FadingIndicator).run {
                    fadeTarget.setAlpha((alpha * 255.0f).toInt())
                    fadeFraction = alpha
                }
            }
            else -> {
                val progress = va.animatedValue as Int
                (target as CircularProgressIndicator).setProgressCompat(progress, true)
            }
        }
    }
}
