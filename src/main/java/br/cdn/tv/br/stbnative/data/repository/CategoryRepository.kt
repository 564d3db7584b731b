/*
 * Declares storage for the category list: read it all, save a given list and clear it.
 */
package br.cdn.tv.br.stbnative.data.repository

import br.cdn.tv.br.stbnative.presentation.channel.data.Categories

interface CategoryRepository {

   suspend fun getAllCategories(): List<Categories>

   suspend fun saveAllCategories(movies: List<Categories>)
   suspend fun deleteAll()
}
