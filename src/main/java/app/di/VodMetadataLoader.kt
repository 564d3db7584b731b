/*
 * Fetches metadata for one VOD by name and, on success, binds it into the page fragment on the
 * main thread. load() must be called from a coroutine; the request runs on the caller's
 * dispatcher, and only the binding switches to Dispatchers.Main because it touches views.
 */
package app.di

import br.cdn.tv.br.stbnative.data.remote.responses.VodDTO
import br.cdn.tv.br.stbnative.data.repository.VodService
import br.cdn.tv.br.stbnative.utils.config.Config
import br.cdn.tv.br.stbnative.utils.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VodMetadataLoader(private val vodService: VodService, private val vodDto: VodDTO, private val fragment: VodPageFragment
, private val config: Config) {

    suspend fun load() {

             val response = vodService.vodMetadata(vodDto.name)
             when (response.status) {
                 Status.SUCCESS -> {
                     withContext(Dispatchers.Main) {
                         BindVodInfoCoroutine(fragment, config, vodDto, response).invoke()
                     }
                 }
                 // Errors are only printed, with nothing retried or shown, and every other status
                 // is ignored.
                 Status.ERROR -> {
                     println("Ocorreu um erro ao carregar os vods")
                 }

                 else -> {

                 }
             }
    }
}
