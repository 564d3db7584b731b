/*
 * Fetches all providers in one suspend call and returns them as Success, turning any thrown
 * Exception into an Error with a fixed message.
 */
package br.cdn.tv.br.stbnative.data.repository

import br.cdn.tv.br.stbnative.data.remote.ProvidersApi
import br.cdn.tv.br.stbnative.data.remote.responses.Provider
import br.cdn.tv.br.stbnative.utils.Resource

class ProviderRepository(private val api: ProvidersApi) {
    suspend fun getAll(): Resource<List<Provider>> {
        return try {
            Resource.Success(api.getAll())
        } catch (e: Exception) {
            Resource.Error("An unknown error occured.")
        }
    }
}
