/*
 * Maps each authentication request to a ResourceSuccessError instead of throwing: every suspend
 * method makes one Retrofit call through authClient and turns the response, or any exception, into
 * a status, optional data and a message. logout and renewToken also clear all of prefs on HTTP
 * 400, 401 or 403, while renewSilently leaves prefs untouched.
 */
package app.auth2

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import br.cdn.tv.br.stbnative.presentation.auth.AuthClient
import br.cdn.tv.br.stbnative.presentation.auth.renew.AuthRenewDTO
import br.cdn.tv.br.stbnative.presentation.auth.renew.LogoutDTO
import br.cdn.tv.br.stbnative.utils.config.Config
import br.cdn.tv.br.stbnative.utils.ResourceSuccessError
import br.cdn.tv.br.stbnative.utils.Status
import br.cdn.tv.br.stbnative.utils.config.PropertiesEnum

import java.net.ConnectException
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AuthService(context: Context, val prefs: SharedPreferences) {
    /**
     * Built once per AuthService instance: the base URL is read through Config at construction,
     * and each request waits up to one minute to connect, write and read.
     */
    val authClient =
        Retrofit.Builder()
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(1, TimeUnit.MINUTES)
                    .writeTimeout(1, TimeUnit.MINUTES)
                    .readTimeout(1, TimeUnit.MINUTES)
                    .addNetworkInterceptor(AuthNetworkInterceptor())
                    .build()
            )
            .baseUrl(Config(context, prefs).get(PropertiesEnum.BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AuthClient::class.java)

    val tag = "AuthService"

    /**
     * A non-2xx reply returns ERROR with the raw error body as message; a 2xx reply returns
     * SUCCESS with an empty-string payload.
     */
    suspend fun logout(rtoken: String, device: String): ResourceSuccessError<Any> {
        return try {
            val body = LogoutDTO(rtoken, device)
            val call = authClient.logout(body)

            Log.i("$tag:logout", "Status: ${call.code()}")

            if (!call.isSuccessful){
                // clear() removes every key in prefs, not only tokens; a 500, for example, leaves
                // them all in place.
                if (call.code() == 400 || call.code() == 401 || call.code() == 403) {
                    prefs.edit().clear().apply()
                }
                // A null error body makes the !! throw, which the generic catch below turns into
                // the unexpected-error result.
                return ResourceSuccessError(Status.ERROR, null, call.errorBody()!!.string())
            }

            ResourceSuccessError(Status.SUCCESS, "", "Logado com sucesso!")
        }catch (e: ConnectException){
            ResourceSuccessError(Status.ERROR, null, "Erro de conexão com o servidor!")
        }catch (e: Exception){
            Log.i(tag, e.message.toString())
            ResourceSuccessError(Status.ERROR, null, "Ocorreu um erro inesperado!")
        }
    }

    /**
     * On success the response body becomes the data; on failure the message is the JSON error
     * body's "detail" field and the HTTP code is passed along.
     */
    suspend fun renewToken(token: String): ResourceSuccessError<Any> = try {

        val call = authClient.refreshToken(AuthRenewDTO(token))

        Log.i(tag, "Status: ${call.code()}; Body: ${call.message()}")
        Log.i(tag, "Status: ${call.code()}; Body: ***")

        if (!call.isSuccessful){
            if (call.code() == 400 || call.code() == 401 || call.code() == 403) {
                prefs.edit().clear().apply()
            }

            val error = call.errorBody()!!.string()
            // Invalid JSON or a missing "detail" key throws JSONException, which falls to the
            // generic catch and yields code 500.
            val errorResponse = JSONObject(error)
            ResourceSuccessError(
                Status.ERROR,
                null,
                errorResponse["detail"].toString(),
                call.code()
            )
        }else {
            Log.i(tag, "${call.body()}")
            ResourceSuccessError(Status.SUCCESS, call.body(), "Logado com sucesso!")
        }

    }catch (e: ConnectException){
        // Exceptions carry fixed codes: 503 for a failed connection, 500 for anything else.
        ResourceSuccessError(Status.ERROR, null, "Erro de conexão com o servidor!", 503)
    }catch (e: Exception) {
        Log.i(tag, " ${e::class.java}${e.message}")
        ResourceSuccessError(Status.ERROR, null, "Ocorreu um erro inesperado!", 500)
    }

    /**
     * Same request as renewToken, but it logs no status, keeps prefs on 400/401/403 and attaches
     * no code to any result.
     */
    suspend fun renewSilently(token : String) : ResourceSuccessError<Any> = try {

        val call = authClient.refreshToken(AuthRenewDTO(token))

        if (!call.isSuccessful) {
            val error = call.errorBody()!!.string()
            val errorResponse = JSONObject(error)
            ResourceSuccessError(
                Status.ERROR,
                null,
                errorResponse["detail"].toString()
            )
        } else {
            ResourceSuccessError(Status.SUCCESS, call.body(), "Logado com sucesso!")
        }

    }catch (e: ConnectException){
        ResourceSuccessError(Status.ERROR, null, "Erro de conexão com o servidor!")
    }catch (e: Exception) {
        Log.i(tag, " ${e::class.java}${e.message}")
        ResourceSuccessError(Status.ERROR, null, "Ocorreu um erro inesperado!" )
    }
}
