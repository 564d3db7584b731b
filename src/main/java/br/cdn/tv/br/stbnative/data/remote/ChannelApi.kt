/*
 * Channel guide and category listing calls, each authenticated by the t token.
 */
package br.cdn.tv.br.stbnative.data.remote

import br.cdn.tv.br.stbnative.data.model.CategoriesResponse
import br.cdn.tv.br.stbnative.data.model.EpgResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ChannelApi {
    /**
     * channelId is placed in the path, while start and stop are sent unchanged as query text, so
     * their format is set by the caller.
     */
    @GET("/channels/{channelId}/guide")
    suspend fun guide(
        @Path(value = "channelId") id: String,
        @Query("t") token: String,
        @Query("start") start: String,
        @Query("stop") stop: String
    ): Response<List<EpgResponse>>

    /**
     * Uses the same path as CategoryApi but decodes into a different model and throws on a non-2xx
     * reply.
     */
    @GET("/categories")
    suspend fun allChannelsAndCategories(@Query("t") token: String): List<CategoriesResponse>

}
