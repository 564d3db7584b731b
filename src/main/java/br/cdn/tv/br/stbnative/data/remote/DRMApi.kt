/*
 * Fetches DRM license data for the session token, and a non-2xx reply throws rather than
 * returning.
 */
package br.cdn.tv.br.stbnative.data.remote

import br.cdn.tv.br.stbnative.data.remote.responses.LicenseResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface DRMApi {
    @GET("/drm/licenses")
    suspend fun getLicenses(@Query("t") token: String): LicenseResponse
}
