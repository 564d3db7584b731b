/*
 * Converts a LicenseResponse into LicenseData by copying each license field unchanged, nulls
 * included.
 */
@file:JvmName("LicenseResponseKt")

package br.cdn.tv.br.stbnative.data.remote.responses

import br.cdn.tv.br.stbnative.data.model.LicenseData

fun LicenseResponse.toDomain(): LicenseData {
    return LicenseData(
        fairplay = fairplay,
        playready = playready,
        widevine = widevine
    )
}
