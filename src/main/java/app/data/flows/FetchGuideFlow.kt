/*
 * Runs one guide request for a channel each time the flow is collected, using the stored epg id,
 * token and start/stop range, and emits the response body at most once.
 */
package app.data.flows

import app.cache2.RepositoryAdapter
import br.cdn.tv.br.stbnative.data.model.EpgResponse
import br.cdn.tv.br.stbnative.data.remote.ChannelApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FetchGuideFlow(
    private val remote: RepositoryAdapter,
    private val epgId: String,
    private val token: String,
    private val start: String,
    private val stop: String,
) {
    operator fun invoke(): Flow<List<EpgResponse>> = flow {
        val api = remote.primary as ChannelApi
        val response = api.guide(epgId, token, start, stop)
        // A failed response or a null body ends the flow with no emission, so the collector sees
        // an empty flow rather than an error.
        if (response.isSuccessful) {
            response.body()?.let { emit(it) }
        }
    }
}
