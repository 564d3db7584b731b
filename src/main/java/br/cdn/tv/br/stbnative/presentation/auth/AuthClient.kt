/*
 * Retrofit endpoints for sign-in, token renewal and logout, all on one /auth path. Each suspend
 * call returns Response, so HTTP errors arrive as values rather than exceptions.
 */
package br.cdn.tv.br.stbnative.presentation.auth

import br.cdn.tv.br.stbnative.presentation.auth.renew.AuthRenewDTO
import br.cdn.tv.br.stbnative.presentation.auth.renew.AuthRenewResponseDTO
import br.cdn.tv.br.stbnative.presentation.auth.renew.LogoutDTO
import br.cdn.tv.br.stbnative.presentation.auth.renew.LogoutResponseDTO

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

interface AuthClient {
    @POST("/auth")
    suspend fun authenticate(@Body authDto: AuthDTO): Response<AuthResponseDTO>

    /**
     * Same verb and path as authenticate; only the body type differs.
     */
    @POST("/auth")
    suspend fun refreshToken(@Body authRenewDTO: AuthRenewDTO): Response<AuthRenewResponseDTO>

    @PUT("/auth")
    suspend fun logout(@Body logout: LogoutDTO): Response<LogoutResponseDTO>
}
