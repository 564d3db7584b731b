// Minimal type for a library fragment kept in ui/animation/AnimatorUpdateHandler.kt; no job reaches it.
package motion

object Interpolation {
    fun lerp(start: Int, stop: Int, fraction: Float): Int = start + Math.round(fraction * (stop - start))
}
