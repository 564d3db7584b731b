package app.data.flows

import app.cache2.RepositoryAdapter
import br.cdn.tv.br.stbnative.data.model.CategoriesResponse
import br.cdn.tv.br.stbnative.data.remote.ChannelApi
import br.cdn.tv.br.stbnative.utils.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FetchChannelsFlow(
    private val remote: RepositoryAdapter,
    private val token: String,
) {
    operator fun invoke(): Flow<Resource<List<CategoriesResponse>>> = flow {
        // Any exception, including a failed cast of primary to ChannelApi, becomes one generic
        // Error emission.
        // A failure of the collector is not caught here and reaches it unchanged.
        val resource: Resource<List<CategoriesResponse>> = try {
            val api = remote.primary as ChannelApi
            Resource.Success(api.allChannelsAndCategories(token))
        } catch (e: Exception) {
            Resource.Error("An unknown error occurred.")
        }
        emit(resource)
    }
}
