/*
 * Lists providers without a token. The path has no leading slash, so it resolves under the base
 * URL's path.
 */
package br.cdn.tv.br.stbnative.data.remote

import br.cdn.tv.br.stbnative.data.remote.responses.Provider
import retrofit2.http.GET

interface ProvidersApi {
    @GET("providers")
    suspend fun getAll(): List<Provider>
}
