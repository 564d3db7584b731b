/*
 * Fetches categories with the token, and the Response wrapper lets callers check the status
 * without catching an exception.
 */
package br.cdn.tv.br.stbnative.data.remote

import br.cdn.tv.br.stbnative.data.remote.responses.CategoryResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface CategoryApi {
    @GET("/categories")
    suspend fun getCategories(@Query("t") token: String): Response<List<CategoryResponse>>
}
