/*
 * Retrofit interface that fetches one channel by GET on /channels/{id}, with the token sent as
 * query parameter t and a ChannelData body.
 */
package br.cdn.tv.br.stbnative.presentation.channel

import br.cdn.tv.br.stbnative.presentation.channel.data.ChannelData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ChannelClient {
    @GET("/channels/{channelId}")
    suspend fun find(@Path("channelId") id: Int,
                     @Query("t") token: String): Response<ChannelData>
}
