/*
 * Repeats the search and metadata calls of VodApi and adds watch-progress updates, the VOD
 * category list and purchase-related calls. The email and title name go into the path, and most
 * calls add the token as t. Every call returning Unit discards the reply body and throws on a
 * non-2xx status.
 */
package br.cdn.tv.br.stbnative.data.remote

import br.cdn.tv.br.stbnative.data.remote.responses.CategoryDTO
import br.cdn.tv.br.stbnative.data.remote.responses.SearchDTO
import br.cdn.tv.br.stbnative.data.remote.responses.UpdateWatchingTime
import br.cdn.tv.br.stbnative.data.remote.responses.VODFullInfo
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface VodClient {
    /**
     * Sends the watching time as the request body for the title named in the path.
     */
    @PUT("/profile-vod/{email}/1/vod/watching/{name}")
    suspend fun updateTime(
        @Path("email") email: String,
        @Path("name") name: String,
        @Query("t") token: String,
        @Body time: UpdateWatchingTime
    ): Unit

    @GET("/app/search/{search}")
    suspend fun searchVod(@Path("search") search: String, @Query("t") token: String): SearchDTO

    @GET("/app/metadata/{email}/1/{name}")
    suspend fun metadata(@Path("email") email: String, @Path("name") name: String, @Query("t") token: String): Response<VODFullInfo>

    /**
     * Wrapped in Response, so an empty or failed category list can be checked without an
     * exception.
     */
    @GET("/vod/categories/{email}/1")
    suspend fun all(@Path("email") email: String, @Query("t") token: String): Response<List<CategoryDTO>>

    /**
     * Unlike the other calls this one uses a relative path and sends no token, so success means
     * only that no exception was thrown.
     */
    @GET("accounts/tvod/{email}/{vodName}")
    suspend fun verifyVodInformation(@Path("email") email: String, @Path("vodName") vodName: String) : Unit

    /**
     * The fixed query text written into the path is sent along with the four annotated parameters.
     */
    @POST("/email/purchase?tbox=YOUR_TBOX_TOKEN&lang=pt")
    suspend fun sendEmail(
        @Query("providerUrl") providerName: String,
        @Query("user") userName: String,
        @Query("email") email: String,
        @Query("movie_name") vodName: String
    ) : Unit
}
