/*
 * Remote category record; id arrives as Double and favicon may be null.
 */
package br.cdn.tv.br.stbnative.data.remote.responses

import androidx.annotation.Keep

@Keep
data class CategoryResponse(
    val id: Double,
    val name: String,
    val rating: Int,
    val favicon: String?,
)
