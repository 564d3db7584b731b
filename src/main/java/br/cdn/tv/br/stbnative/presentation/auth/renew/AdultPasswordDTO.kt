package br.cdn.tv.br.stbnative.presentation.auth.renew

import androidx.annotation.Keep

/**
 * Body of PUT /self/accounts: the new parental password.
 */
@Keep
data class AdultPasswordDTO(
    val parpass: String
)
