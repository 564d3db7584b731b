/*
 * License values per DRM system; each of the three may be null.
 */
package br.cdn.tv.br.stbnative.data.remote.responses

data class LicenseResponse(
    val fairplay: String?,
    val playready: String?,
    val widevine: String?,
)
