package br.cdn.tv.br.stbnative.data.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The signed-in account, as GET /self/accounts returns it.
 */
@Keep
data class SelfAccount(
    val email: String?,
    val name: String?,
    val username: String?,
    val parpass: String?,
    @SerializedName("validated_email") val validatedEmail: Boolean?
)
