/*
 * Fetches one channel over HTTP through a Retrofit ChannelClient and wraps the outcome in a
 * ResourceSuccessError instead of throwing to the caller. Each instance builds its client once,
 * with a 10-second connect timeout, a response-logging interceptor and the base URL read from the
 * config. fetchChannel then turns success, 400 or 422, other HTTP errors and exceptions into a
 * status and a message.
 */
package app.player2

import android.util.Log
import br.cdn.tv.br.stbnative.presentation.channel.ChannelClient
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

class ChannelService(
    config: Config
) {
    val client = Retrofit.Builder()
        .client(
            OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .addNetworkInterceptor(ResponseLoggingInterceptor())
                .build(),
        )
        .baseUrl(config.get(PropertiesEnum.BASE_URL))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ChannelClient::class.java)

    suspend fun fetchChannel(token: String, channelId: Int): ResourceSuccessError<Any> {
        return try {
            // The token goes with the channel id on each call, and HTTP errors come back as a
            // response to be checked by status code rather than as exceptions.
            val response = client.find(channelId, token)
            Log.i("ChannelService", "Status: ${response.code()}; Body: ${response.message()}")
            if (response.isSuccessful) {
                ResourceSuccessError(status = Status.SUCCESS, data = response.body(), message = "Logado com sucesso!")
            } else {
                Log.i("ChannelService", "${response.code()}")
                // 400 and 422 carry a JSON body with a "detail" message
                if (response.code() == 422 || response.code() == 400) {
                    // If the error body is missing, is not JSON or has no "detail" key, the
                    // exception is caught below and its message becomes the result.
                    val errorJson = JSONObject(response.errorBody()!!.string())
                    val message = errorJson.get("detail").toString()
                    ResourceSuccessError(status = Status.ERROR, data = null, message = message)
                } else {
                    ResourceSuccessError(status = Status.ERROR, data = null, message = "Ocorreu um erro inesperado!")
                }
            }
        } catch (e: ConnectException) {
            ResourceSuccessError(status = Status.ERROR, data = null, message = "${e.message}")
        } catch (e: Exception) {
            Log.i("ChannelService", "${e.message}")
            ResourceSuccessError(status = Status.ERROR, data = null, message = "${e.message}")
        }
    }
}
