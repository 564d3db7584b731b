/*
 * Empties every AppDatabase table on a background IO coroutine, and clearDatabase returns before
 * the deletion finishes.
 */
package br.cdn.tv.br.stbnative.data.database

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DatabaseCleaner(private val database: AppDatabase) {

    fun clearDatabase() {
        CoroutineScope(Dispatchers.IO).launch {
            database.clearAllTables() // Apaga todos os dados
        }
    }
}
