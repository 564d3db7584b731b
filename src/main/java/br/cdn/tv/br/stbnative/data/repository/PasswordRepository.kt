package br.cdn.tv.br.stbnative.data.repository

import br.cdn.tv.br.stbnative.data.remote.PasswordApi
import br.cdn.tv.br.stbnative.data.remote.responses.SelfAccount
import br.cdn.tv.br.stbnative.presentation.auth.renew.AdultPasswordDTO
import br.cdn.tv.br.stbnative.utils.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PasswordRepository(private val api: PasswordApi) {
    fun getParPass(
        token: String
    ): Flow<Resource<SelfAccount>> = flow {
        // Cold flow: each collection sends the request again and emits either one Success or one
        // Error.
        // Only the request is guarded, so a failure of the collector reaches it unchanged.
        val result: Resource<SelfAccount> = try {
            Resource.Success(api.getPassword(token))
        } catch (e: Exception) {
            Resource.Error("An unknown error occurred.")
        }
        emit(result)
    }

    suspend fun changeAdultPassword(
        parpass: String, token: String
    ):
    Resource<Unit> {
        // Success carries no data. Every exception maps to the same message, so callers cannot
        // tell failure causes apart.
        return try {
            api.changeAdultPassword(AdultPasswordDTO(parpass), token)
            Resource.Success(Unit)
        } catch (e: Exception) {
            Resource.Error("An unknown error occurred.")
        }
    }
}
