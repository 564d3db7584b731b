package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ActivityFinder {
    /**
     * The activity behind a context, unwrapping ContextWrappers (a fragment's context is wrapped);
     * null when there is none.
     */
    fun find(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) {
                return current
            }
            current = current.baseContext
        }
        return null
    }
}
