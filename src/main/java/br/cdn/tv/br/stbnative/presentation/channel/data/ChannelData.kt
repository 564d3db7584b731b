package br.cdn.tv.br.stbnative.presentation.channel.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One channel of the lineup, cached in the `channels` table (columns as ChannelDao_Impl binds them).
 */
@Entity(tableName = "channels")
data class ChannelData(
    val aonly: Boolean,
    val categories: List<Long>,
    val guide: String?,
    val hls: String?,
    val dash: String?,
    @PrimaryKey val id: Int,
    val logo: String,
    val name: String?,
    val number: Long,
    val poster: String,
    val rating: Int
)
