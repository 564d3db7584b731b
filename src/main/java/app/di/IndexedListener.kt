package app.di

import android.content.Intent
import br.cdn.tv.br.stbnative.data.remote.responses.VodDTO
import br.cdn.tv.br.stbnative.presentation.DetailActivity

/**
 * Called with the title a list fragment's item was clicked for. Kind 1: the VOD page (target)
 * opens the title's detail page.
 */
class IndexedListener(private val target: Any, private val kind: Int) : (VodDTO) -> Unit {

    override fun invoke(vod: VodDTO) {
        when (kind) {
            1 -> {
                val fragment = target as VodPageFragment
                val intent = Intent(fragment.requireContext(), DetailActivity::class.java)
                intent.putExtra("vodName", vod.name)
                intent.putExtra("title", if (!vod.portugueseTitle.isNullOrEmpty()) vod.portugueseTitle else vod.name)
                fragment.startActivity(intent)
            }
        }
    }
}
