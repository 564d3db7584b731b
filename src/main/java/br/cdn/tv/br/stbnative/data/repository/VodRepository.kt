/*
 * Fetches metadata for one VOD by email, name and token, and returns the response body as Success
 * or an Error with a fixed message.
 */
package br.cdn.tv.br.stbnative.data.repository

import br.cdn.tv.br.stbnative.data.remote.VodApi
import br.cdn.tv.br.stbnative.data.remote.responses.VODFullInfo
import br.cdn.tv.br.stbnative.utils.Resource

class VodRepository(private val api: VodApi) {
    suspend fun getMetadata(
        email: String,
        vodName: String,
        token: String,
    ): Resource<VODFullInfo> {
        return try {
            // A null body gives the same Error as a thrown exception, so callers cannot tell the
            // two apart.
            api.metadata(email, vodName, token).body()?.let {
                Resource.Success(it)
            } ?: Resource.Error("An unknown error occured.")
        } catch (e: Exception) {
            Resource.Error("An unknown error occured.")
        }
    }
}
