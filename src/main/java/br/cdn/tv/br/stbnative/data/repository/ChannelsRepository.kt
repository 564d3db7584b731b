/*
 * Declares channel data access: categories with their channels and a channel's guide come as flows
 * taking a token, while stored channels are read, saved and cleared by suspend calls.
 */
package br.cdn.tv.br.stbnative.data.repository

import br.cdn.tv.br.stbnative.data.model.CategoriesResponse
import br.cdn.tv.br.stbnative.data.model.EpgResponse
import br.cdn.tv.br.stbnative.presentation.channel.data.ChannelData
import br.cdn.tv.br.stbnative.utils.Resource
import kotlinx.coroutines.flow.Flow

interface ChannelsRepository {

   //--- CANAIS - CHANNELS/ CATEGORY ---
   fun getAllChannelsAndCategories(token: String): Flow<Resource<List<CategoriesResponse>>>
   /**
    * start and stop are plain strings, so the implementation sets their format.
    */
   fun getGuideChannel(epgId: String, token: String, start: String, stop:String): Flow<List<EpgResponse>>

   //--- CANAIS - CHANNELS ---
   suspend fun getChannels(): List<ChannelData>
   suspend fun saveAllChannels(channels: List<ChannelData>)

   suspend fun deleteAll()
}
