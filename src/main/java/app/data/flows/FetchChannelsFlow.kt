package app.data.flows

import app.cache2.RepositoryAdapter
import br.cdn.tv.br.stbnative.data.model.CategoriesResponse
import br.cdn.tv.br.stbnative.data.remote.ChannelApi
import br.cdn.tv.br.stbnative.utils.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FetchChannelsFlow(
    private val remote: RepositoryAdapter,
    private val source: String,
) {
    operator fun invoke(): Flow<Resource<List<CategoriesResponse>>> = flow {
        // Any exception, including a failed cast of primary to ChannelApi, becomes one generic
        // Error emission.
        try {
            val api = remote.primary as ChannelApi
            val result = api.allChannelsAndCategories(source)
            emit(Resource.Success(result))
        } catch (e: Exception) {
            emit(Resource.Error("An unknown error occurred."))
        }
    }
}
