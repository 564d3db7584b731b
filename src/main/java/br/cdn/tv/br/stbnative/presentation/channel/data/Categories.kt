package br.cdn.tv.br.stbnative.presentation.channel.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One channel category, cached in the `categories` table.
 */
@Entity(tableName = "categories")
data class Categories(
    @PrimaryKey val id: Long,
    val name: String?,
    val rating: Int,
    val favicon: String?
)
