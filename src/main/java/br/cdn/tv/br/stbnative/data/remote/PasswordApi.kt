/*
 * Reads and updates the account at /self/accounts, with the token in the query.
 */
package br.cdn.tv.br.stbnative.data.remote

import br.cdn.tv.br.stbnative.data.remote.responses.SelfAccount
import br.cdn.tv.br.stbnative.presentation.auth.renew.AdultPasswordDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface PasswordApi {
    @GET("/self/accounts")
    suspend fun getPassword(@Query("t") token: String): SelfAccount

    /**
     * Sends the DTO as the request body and discards any reply body.
     */
    @PUT("/self/accounts")
    suspend fun changeAdultPassword(@Body parpass: AdultPasswordDTO, @Query("t") token: String) : Unit
}
