/*
 * Serializable category record holding its identifiers, rating, favicon and the channels it
 * contains.
 */
package br.cdn.tv.br.stbnative.data.model

import java.io.Serializable

data class CategoriesResponse(
    val id: Long,
    val name: String,
    val rating: Long,
    val favicon: String,
    val channels: List<ChannelResponse>
) : Serializable
