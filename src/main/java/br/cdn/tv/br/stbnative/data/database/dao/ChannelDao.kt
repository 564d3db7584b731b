/*
 * Room DAO for the channels table; REPLACE conflicts make single and bulk inserts overwrite any
 * row sharing a primary key.
 */
package br.cdn.tv.br.stbnative.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import br.cdn.tv.br.stbnative.presentation.channel.data.ChannelData

@Dao
interface ChannelDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChannel(canal: ChannelData)

    /**
     * Rows come back sorted by the number column; for example, channels stored as 3, 1, 2 return
     * as 1, 2, 3.
     */
    @Query("SELECT * FROM channels ORDER BY number ASC")
    fun getAllChannels(): List<ChannelData>

    @Query("DELETE FROM channels")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveAllChannels(list: List<ChannelData>)
}
