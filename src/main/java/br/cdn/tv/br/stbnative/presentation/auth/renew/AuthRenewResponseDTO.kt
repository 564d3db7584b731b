package br.cdn.tv.br.stbnative.presentation.auth.renew

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Reply to a renewal: the same account fields as the login reply, with a new access token. It is
 * stored as prefs "userData" and read back as AuthResponseDTO.
 */
@Keep
data class AuthRenewResponseDTO(
    @SerializedName("economic") val economic: Boolean?,
    @SerializedName("email") val email: String?,
    @SerializedName("expire") val expire: Int?,
    @SerializedName("lifetime") val lifetime: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("parental") val parental: String?,
    @SerializedName("parpass") val parpass: String?,
    @SerializedName("rating") val rating: String?,
    @SerializedName("rtoken") val rtoken: String?,
    @SerializedName("svod") val svod: Boolean?,
    @SerializedName("token") val token: String?,
    @SerializedName("username") val username: String?,
    @SerializedName("validated_email") val validatedEmail: Boolean?
)
