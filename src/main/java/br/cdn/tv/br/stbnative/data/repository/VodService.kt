package br.cdn.tv.br.stbnative.data.repository

import android.content.SharedPreferences
import android.util.Log
import br.cdn.tv.br.stbnative.data.remote.VodClient
import br.cdn.tv.br.stbnative.data.remote.responses.CategoryDTO
import br.cdn.tv.br.stbnative.data.remote.responses.UpdateWatchingTime
import br.cdn.tv.br.stbnative.data.remote.responses.VODFullInfo
import br.cdn.tv.br.stbnative.utils.ResourceSuccessError
import br.cdn.tv.br.stbnative.utils.Status
import br.cdn.tv.br.stbnative.utils.config.Config
import br.cdn.tv.br.stbnative.utils.config.PropertiesEnum
import java.net.ConnectException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The VOD calls of VodClient for the signed-in account: the e-mail and access token are read from
 * the Storage prefs ("email", "token") on each call. Never throws; failures come back as ERROR.
 */
class VodService(config: Config, private val prefs: SharedPreferences) {

    val client: VodClient = Retrofit.Builder()
        .client(
            OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .build()
        )
        .baseUrl(config.get(PropertiesEnum.BASE_URL))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(VodClient::class.java)

    private val tag = "VodService"

    private fun email() = prefs.getString("email", "") ?: ""

    private fun token() = prefs.getString("token", "") ?: ""

    /** The catalogue: the categories with their titles. */
    suspend fun all(): ResourceSuccessError<List<CategoryDTO>> = call { client.all(email(), token()) }

    /** The full description of one title (movie or series). */
    suspend fun vodMetadata(name: String): ResourceSuccessError<VODFullInfo> =
        call { client.metadata(email(), name, token()) }

    /** SUCCESS when the account has bought the title. */
    suspend fun verifyVodInformation(vodName: String): ResourceSuccessError<Unit> = unit {
        client.verifyVodInformation(email(), vodName)
    }

    /** Saves the position reached in the title, in seconds. */
    suspend fun updateTime(name: String, seconds: Long): ResourceSuccessError<Unit> = unit {
        client.updateTime(email(), name, token(), UpdateWatchingTime(seconds))
    }

    private suspend fun <T> call(request: suspend () -> Response<T>): ResourceSuccessError<T> = try {
        val response = request()
        Log.i(tag, "Status: ${response.code()}")
        if (response.isSuccessful && response.body() != null) {
            ResourceSuccessError(Status.SUCCESS, response.body(), null, response.code())
        } else {
            ResourceSuccessError(Status.ERROR, null, "Ocorreu um erro inesperado!", response.code())
        }
    } catch (e: ConnectException) {
        ResourceSuccessError(Status.ERROR, null, "Erro de conexão com o servidor!", 503)
    } catch (e: Exception) {
        Log.i(tag, "${e::class.java} ${e.message}")
        ResourceSuccessError(Status.ERROR, null, "Ocorreu um erro inesperado!", 500)
    }

    private suspend fun unit(request: suspend () -> Unit): ResourceSuccessError<Unit> = try {
        request()
        ResourceSuccessError(Status.SUCCESS, Unit, null)
    } catch (e: Exception) {
        Log.i(tag, "${e::class.java} ${e.message}")
        ResourceSuccessError(Status.ERROR, null, e.message)
    }
}
