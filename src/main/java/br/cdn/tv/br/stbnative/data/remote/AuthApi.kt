/*
 * Retrofit declarations for the account, email confirmation and login calls. Most of them send the
 * session token as the t query parameter.
 */
package br.cdn.tv.br.stbnative.data.remote

import br.cdn.tv.br.stbnative.data.remote.responses.SelfAccount
import br.cdn.tv.br.stbnative.presentation.auth.AuthDTO
import br.cdn.tv.br.stbnative.presentation.auth.AuthResponseDTO
import br.cdn.tv.br.stbnative.presentation.auth.renew.AuthRenewDTO
import br.cdn.tv.br.stbnative.presentation.auth.renew.AuthRenewResponseDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthApi {
    @GET("/self/accounts")
    suspend fun selfAccount(@Query("t") token: String): SelfAccount

    @POST("/email/confirmation")
    suspend fun validateEmail(@Query("email") email: String, @Query("t") token: String, @Query("lang") lang: String = "pt") : Unit

    /**
     * Returning Response lets a caller read a failed login's status code. renewToken posts to the
     * same path but returns the bare DTO, so a non-2xx reply there throws instead.
     */
    @POST("/auth")
    suspend fun authenticate(@Body authDto: AuthDTO): Response<AuthResponseDTO>

    @POST("/auth")
    suspend fun renewToken(@Body authRenewDTO: AuthRenewDTO): AuthRenewResponseDTO
}
