package app.loader

import android.os.Handler
import br.cdn.tv.br.stbnative.data.remote.responses.CategoryDTO
import br.cdn.tv.br.stbnative.presentation.presenter.ListFragment

/**
 * Builds the rows of a list fragment off the main thread and hands them to it on handler's
 * thread. Kind 0: the catalogue's categories, one row per category that has titles.
 */
class CategoryLoader(
    private val list: List<*>,
    private val listFragment: ListFragment,
    private val kind: Int,
    private val handler: Handler
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val rows = list.filterIsInstance<CategoryDTO>().filter { it.vods.isNotEmpty() }
                handler.post { listFragment.showRows(rows) }
            }
        }
    }
}
