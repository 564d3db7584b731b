/*
 * Holds a token and its type, read from JSON keys access_token and token_type.
 */
package br.cdn.tv.br.stbnative.data.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AccessTokenDTO(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("token_type") val tokenType: String,
)
