package app.callbacks

import androidx.lifecycle.lifecycleScope
import app.di.VodMetadataLoader
import app.di.VodPageFragment
import br.cdn.tv.br.stbnative.data.remote.responses.VodDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Called with the title a list fragment selected; the kind picks what follows. Kind 6: the VOD
 * page (target) loads the title's metadata into its banner.
 */
class IndexedCallback(private val target: Any, private val kind: Int) : (VodDTO) -> Unit {

    override fun invoke(vod: VodDTO) {
        when (kind) {
            6 -> {
                val fragment = target as VodPageFragment
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    VodMetadataLoader(fragment.vodService, vod, fragment, fragment.config).load()
                }
            }
        }
    }
}
