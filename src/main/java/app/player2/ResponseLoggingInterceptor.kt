package app.player2

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs the status of every channel call's response and passes it on unchanged.
 */
class ResponseLoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        Log.i("ChannelService", "${chain.request().method} ${chain.request().url.encodedPath}: ${response.code}")
        return response
    }
}
