/*
 * Tests the channel and category caches as AppModule builds them, over the Room database from
 * DatabaseModule in Robolectric's app storage. The database is opened before each test and closed
 * after it. A Retrofit is built only because the repository providers take one.
 */
package br.cdn.tv.br.stbnative.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import br.cdn.tv.br.stbnative.data.database.AppDatabase
import br.cdn.tv.br.stbnative.data.database.DatabaseCleaner
import br.cdn.tv.br.stbnative.data.di.AppModule
import br.cdn.tv.br.stbnative.data.di.DatabaseModule
import br.cdn.tv.br.stbnative.presentation.channel.data.Categories
import br.cdn.tv.br.stbnative.presentation.channel.data.ChannelData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/** The lineup cache: repositories as AppModule builds them, over the database of DatabaseModule. */
@RunWith(RobolectricTestRunner::class)
class LineupCacheTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var database: AppDatabase
    private val retrofit = Retrofit.Builder().baseUrl("http://localhost/").build()

    @Before
    fun open() {
        database = DatabaseModule.provideDatabase(context)
    }

    @After
    fun close() = database.close()

    /**
     * Only id, number and categories vary. Name, logo and stream address are derived from the id,
     * so saving the same id again targets the same channel.
     */
    private fun channel(id: Int, number: Long, categories: List<Long>) =
        ChannelData(false, categories, "g$id", "http://localhost/live/$id.m3u8", "", id, "logo$id", "Canal $id", number, "", 0)

    @Test
    fun savesReadsAndEmptiesTheLineup() = runBlocking(Dispatchers.IO) {
        val channels = AppModule.provideChannelsRepository(retrofit, DatabaseModule.provideChannelDao(database))
        val categories = AppModule.provideCategoryRepository(retrofit, DatabaseModule.provideCategoriesDao(database))

        // Channels are saved in the number order 30, 10, 20, so the read order below shows that
        // getChannels sorts by number.
        channels.saveAllChannels(listOf(channel(7, 30, listOf(2L)), channel(3, 10, listOf(1L, 2L)), channel(5, 20, listOf(1L))))
        categories.saveAllCategories(listOf(Categories(1, "Notícias", 0, null), Categories(2, "Esportes", 12, "fav")))
        // a channel saved again replaces its row
        channels.saveAllChannels(listOf(channel(5, 20, listOf(2L))))

        val read = channels.getChannels()
        assertEquals(listOf(10L, 20L, 30L), read.map { it.number })
        // Channel 3 keeps both of its categories, while channel 5 at index 1 now has only category
        // 2, from the second save.
        assertEquals(listOf(1L, 2L), read.first().categories)
        assertEquals(listOf(2L), read[1].categories)
        assertEquals(setOf("Notícias", "Esportes"), categories.getAllCategories().map { it.name }.toSet())

        // Emptying channels leaves both categories, so each table is cleared on its own.
        channels.deleteAll()
        assertTrue(channels.getChannels().isEmpty())
        assertEquals(2, categories.getAllCategories().size)
        categories.deleteAll()
        assertTrue(categories.getAllCategories().isEmpty())
    }

    @Test
    fun aDatabaseOfAnotherSchemaVersionIsRebuilt() = runBlocking(Dispatchers.IO) {
        database.close()
        // Plain SQLite stamps the file with schema version 2. Reopening through provideDatabase
        // must then not fail, and the channel table comes back empty.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("app_database"), null).use { it.version = 2 }
        database = DatabaseModule.provideDatabase(context)
        assertTrue(database.channelDao().getAllChannels().isEmpty())
    }

    @Test
    fun databaseCleanerWipesBothTables() = runBlocking(Dispatchers.IO) {
        val channels = AppModule.provideChannelsRepository(retrofit, DatabaseModule.provideChannelDao(database))
        val categories = AppModule.provideCategoryRepository(retrofit, DatabaseModule.provideCategoriesDao(database))
        channels.saveAllChannels(listOf(channel(1, 1, listOf(1L))))
        categories.saveAllCategories(listOf(Categories(1, "Filmes", 0, null)))

        // clearDatabase may return before the tables are empty. The test therefore polls every 20
        // ms for up to 10 s until both reads come back empty, and then asserts once more.
        DatabaseCleaner(database).clearDatabase()

        val deadline = System.currentTimeMillis() + 10_000
        while ((channels.getChannels().isNotEmpty() || categories.getAllCategories().isNotEmpty()) &&
            System.currentTimeMillis() < deadline
        ) {
            Thread.sleep(20)
        }
        assertTrue(channels.getChannels().isEmpty())
        assertTrue(categories.getAllCategories().isEmpty())
    }
}
