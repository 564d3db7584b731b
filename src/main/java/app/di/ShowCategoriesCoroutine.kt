/*
 * Starts a thread running CategoryLoader over the resource data, passing it the list fragment and
 * a main-looper Handler. It then shows the VOD panel, hides the error panel and focuses the list
 * view.
 */
package app.di

import android.os.Handler
import android.os.Looper
import android.view.View
import app.loader.CategoryLoader
import br.cdn.tv.br.stbnative.utils.ResourceSuccessError

internal class ShowCategoriesCoroutine(
    private val fragment: VodPageFragment,
    private val resource: ResourceSuccessError<*>
) {

    fun invoke(): View {
        // The data must be a non-null List, or the cast throws.
        val categoryList = resource.data as List<*>
        val mainHandler = Handler(Looper.getMainLooper())
        Thread(
            CategoryLoader(
                categoryList,
                fragment.listFragment,
                0,
                mainHandler
            )
        ).start()
        fragment.vodFrag.visibility = View.VISIBLE
        fragment.errorFrag.visibility = View.GONE
        val view = fragment.listFragment.view
        view?.requestFocus()
        // Returns the list view, which must already exist, or `!!` throws.
        return view!!
    }
}
