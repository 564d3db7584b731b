/*
 * Room DAO for the categories table. Its inserts replace rows whose primary key already exists, so
 * saveAllCategories acts as an upsert.
 */
package br.cdn.tv.br.stbnative.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import br.cdn.tv.br.stbnative.presentation.channel.data.Categories

@Dao
interface CategoriesDao {


    @Insert(onConflict = OnConflictStrategy.REPLACE)
     suspend fun insertCategory(canal: Categories)

    /**
     * This is not a suspend function, so Room rejects it on the main thread unless main-thread
     * queries are allowed.
     */
    @Query("SELECT * FROM categories")
    fun getAllCategories(): List<Categories>

    @Query("DELETE FROM categories")
     suspend fun deleteAll()


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveAllCategories(list: List<Categories>)
}
