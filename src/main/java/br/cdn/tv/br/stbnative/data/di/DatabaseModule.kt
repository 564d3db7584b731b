/*
 * Builds the Room database stored as app_database and hands out its DAOs. Each provideDatabase
 * call creates a new AppDatabase instance.
 */
package br.cdn.tv.br.stbnative.data.di

import android.content.Context
import androidx.room.Room
import br.cdn.tv.br.stbnative.data.database.AppDatabase
import br.cdn.tv.br.stbnative.data.database.dao.CategoriesDao
import br.cdn.tv.br.stbnative.data.database.dao.ChannelDao

object DatabaseModule {

    fun provideDatabase(context: Context): AppDatabase {
        return Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            "app_database"
        ).fallbackToDestructiveMigration().build()
    }

    fun provideChannelDao(database: AppDatabase): ChannelDao {
        return database.channelDao()
    }

    fun provideCategoriesDao(database: AppDatabase): CategoriesDao {
        return database.categoriesDao()
    }


}
