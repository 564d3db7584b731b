/*
 * Search and metadata calls for on-demand titles. Retrofit URL-encodes each value before placing
 * it in the path. metadata returns Response, so a missing title shows up as a status code rather
 * than an exception.
 */
package br.cdn.tv.br.stbnative.data.remote

import br.cdn.tv.br.stbnative.data.remote.responses.SearchDTO
import br.cdn.tv.br.stbnative.data.remote.responses.VODFullInfo
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface VodApi {
    @GET("/app/search/{search}")
    suspend fun searchVod(@Path("search") search: String, @Query("t") token: String): SearchDTO

    @GET("/app/metadata/{email}/1/{name}")
    suspend fun metadata(@Path("email") email: String, @Path("name") name: String, @Query("t") token: String): Response<VODFullInfo>
}
