/*
 * Wraps AuthApi calls for login, token renewal, account lookup and email validation. authenticate
 * hands back the raw Retrofit Response. renewToken, selfAccount and validateEmail catch any
 * exception and turn it into Resource.Error with a fixed message, so callers never see the
 * exception itself. handleApiCallFlow turns any call returning a Response into a flow of ApiResult
 * states that starts with Loading.
 */
package br.cdn.tv.br.stbnative.data.repository

import br.cdn.tv.br.stbnative.data.remote.AuthApi
import br.cdn.tv.br.stbnative.data.remote.responses.SelfAccount
import br.cdn.tv.br.stbnative.presentation.auth.AuthDTO
import br.cdn.tv.br.stbnative.presentation.auth.AuthResponseDTO
import br.cdn.tv.br.stbnative.presentation.auth.renew.AuthRenewDTO
import br.cdn.tv.br.stbnative.presentation.auth.renew.AuthRenewResponseDTO
import br.cdn.tv.br.stbnative.utils.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import unnamed.ApiError
import unnamed.ApiResult
import unnamed.Forbidden
import unnamed.Loading
import unnamed.NotFound
import unnamed.ServerError
import unnamed.Success
import unnamed.TooManyRequests
import unnamed.Unauthorized

class AuthRepository(private val api: AuthApi) : BaseRepository() {
   /**
    * The call is passed through unwrapped, so the caller handles the status and body, for example
    * through handleApiCallFlow.
    */
   suspend fun authenticate(authDTO: AuthDTO): Response<AuthResponseDTO> {
      return api.authenticate(authDTO)
   }

   suspend fun renewToken(token: String): Resource<AuthRenewResponseDTO> {
      return try {
         Resource.Success(api.renewToken(
            AuthRenewDTO(
               token)))
      }catch (e: Exception){
         // The caught exception is dropped, so every failure gives the same message whatever its
         // cause.
         Resource.Error(message = "An unknown error occured.")
      }
   }

   suspend fun selfAccount(token: String): Resource<SelfAccount> {
      return try {
         Resource.Success(api.selfAccount(token))
      }catch (e: Exception){
         Resource.Error(message = "An unknown error occured.")
      }
   }

   suspend fun validateEmail(email: String, token: String): Resource<Unit> {
      return try {
         api.validateEmail(email, token)
         // Success carries Unit because only the absence of an exception counts; the API's return
         // value is ignored.
         Resource.Success(Unit)
      } catch (e: Exception) {
         Resource.Error(message = "Erro ao enviar o email.")
      }
   }

   /**
    * The flow emits Loading and then one outcome. The catch block only turns exceptions thrown
    * upstream into ApiError with code -1.
    */
   inline fun <reified T> handleApiCallFlow(crossinline apiCall: suspend () -> Response<T>): Flow<ApiResult> = flow {
      // Emite o estado de "Loading" assim que o Flow começar
      emit(Loading)

      val response = apiCall()

      if (response.isSuccessful) {
         val body = response.body()
         if (body != null) {
            // Success needs both a 2xx code and a non-null body; a 2xx response with no body
            // becomes an ApiError instead.
            emit(Success(body, response.code()))
         } else {
            emit(ApiError(response.code(), "Corpo da resposta é nulo"))
         }
      } else {
         // For example, 503 matches none of the specific codes and falls in the 500 and above
         // range, giving ServerError(503, message), while 400 becomes a plain ApiError.
         when (response.code()) {
            401 -> emit(Unauthorized())
            403 -> emit(Forbidden())
            404 -> emit(NotFound())
            429 -> emit(TooManyRequests())
            in 500..Int.MAX_VALUE -> emit(ServerError(response.code(), response.message()))
            else -> emit(ApiError(response.code(), response.message()))
         }
      }
   }.catch { e ->
      // Trata erros de rede (ex: UnknownHostException, SocketTimeoutException); a failure of the
      // collector is not caught here and reaches it unchanged.
      emit(ApiError(-1, e.localizedMessage ?: "Erro desconhecido"))
   }
}
