/*
 * Shows the error panel and hides the VOD panel.
 */
package app.di

import android.view.View

internal class ShowErrorCoroutine(private val fragment: VodPageFragment) {

    fun invoke() {
        fragment.errorFrag.visibility = View.VISIBLE
        fragment.vodFrag.visibility = View.GONE
    }
}
