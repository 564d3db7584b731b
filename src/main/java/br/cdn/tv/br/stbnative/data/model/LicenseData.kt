/*
 * Holds license values for three DRM systems, and any of them may be null.
 */
package br.cdn.tv.br.stbnative.data.model

data class LicenseData(
    val fairplay: String?,
    val playready: String?,
    val widevine: String?
)
